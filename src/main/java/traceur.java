/*
 * Applet that displays curves in a PlanCourbe drawing area. init lays the area out and start
 * applies the page parameters: scale, window, grid, moving coordinates, and curves courbe1,
 * courbe2 and so on. efface, ajoute, trace and zoom let the host page change the plot afterwards.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;

import jkb.geom.PlanCourbe;

public class traceur extends Applet {

    PlanCourbe zoneDessin;

    public void init() {
        setBackground(Color.white);
        setLayout(new BorderLayout());

        zoneDessin = new PlanCourbe();
        // This is the default. start turns it off only when un, xmin and xmax are all given.
        zoneDessin.optionOrtho = true;
        add("Center", zoneDessin);

    }

    public void start() {
        //*_______ parametres
        int numero = 1;
        boolean fini = false;
        String param;
        Double un=null, xmin=null, xmax=null;

        // la fenetre se calcule sur la taille de zoneDessin: la disposer avant
        validate();

        //*___ fenetreorthonormee ?
        param = getParameter("un");
        // xmin is read only if un is given, and xmax only if xmin is given. un alone, or un with
        // xmin, centres the window. A non-numeric value throws NumberFormatException.
        if ((param != null) && (!param.equals(""))) {
            un = new Double(param);

            param = getParameter("xmin");
            if ((param != null) && (!param.equals(""))) {
                xmin = new Double(param);

                param = getParameter("xmax");
                if ((param != null) && (!param.equals("")))
                    xmax = new Double(param);
            }
            if ((un != null) && (xmin != null) && (xmax != null)) {
                zoneDessin.optionOrtho = false;
                zoneDessin.fenetreOrtho(un, xmin, xmax);
            } else if (un != null)
                zoneDessin.fenetreOrthoCentre(un);
        }

        //*________ quadrillage ?
        param = getParameter("quadrillage");
        // Only the exact value "non" disables the grid, and the same holds for mobile below.
        if (param != null)
            if (param.equals("non"))
                zoneDessin.optQuadrille = false;

        //*________ coordonnees mobiles ?
        param = getParameter("mobile");
        if (param != null)
            if (param.equals("non"))
                zoneDessin.optMobile = false;

        //*________ courbes
        do {
            // Curves are read from courbe1 upward and stop at the first missing or empty one. With
            // courbe1 and courbe3 only, courbe3 is never read.
            param = getParameter("courbe" + numero);
            if ((param != null) && (param.length() > 0))
                zoneDessin.ajouteCourbe(param);
            else
                fini = true;

            numero += 1;
        } while (!fini);
        
    }

    public void efface() {
        //* _ efface toutes les courbes
        zoneDessin.effaceTout();
    	// repaint is needed so that the cleared area is shown at once, and the same holds after
    	// ajoute and trace.
    	zoneDessin.repaint();
    }

    public void ajoute(String expression) {
        //* _ ajoute la courbe correspondant a l'expression
        zoneDessin.ajouteCourbe(expression);
    	zoneDessin.repaint();
    }

    public void trace(String expression) {
        //* _ efface et trace la courbe correspondant a l'expression        
        zoneDessin.effaceTout();
        zoneDessin.ajouteCourbe(expression);
    	zoneDessin.repaint();
    }

    public void zoom(double k) {
        //* _ zoom par facteur k en gardant l'origine
        double u, xmin, ymin;

        // The bounds are scaled by k about the origin. With k=2, xMin -5 and yMin -3 become -10
        // and -6.
        u = 1 / (k * zoneDessin.unPixelX()); // echel. apres zoom
        xmin=k * zoneDessin.xMin();
        ymin= k * zoneDessin.yMin();
        zoneDessin.fenetreOrtho(u, xmin, ymin);
        
    	zoneDessin.repaint();
    }

    
}
