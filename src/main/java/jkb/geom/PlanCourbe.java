package jkb.geom;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Vector;

import jkb.calkul.MathNode;

/**
 * Le PlanCourbe permet de tracer et de librement deplacer dans l'ecran des courbes
 * representatives de fonctions.
 */
public class PlanCourbe
extends PlanGradu
implements MouseListener, MouseMotionListener {
  	public Hashtable dico = null;
  	// tableau des courbes dessinees:
    public Vector courbes = null;
  	// autorise le deplacement du plan en faisant glisser la souris.
  	public boolean optMobile;
  	public boolean optionOrtho = false;
  	// les deux champs suivants servent a memoriser la position du curseur
  	// lorsque l'on clicke sur le bouton de la souris et que l'on
  	// garde le bouton enfonce.
  	protected int xSouris, ySouris;

  	/** construit un PlanCourbe et initialise le systeme d'evaluation d'expressions.
   */
  	public PlanCourbe() {
    	super();
    	addMouseListener(this);
    	addMouseMotionListener(this);
    	courbes = new Vector();
    	dico = new Hashtable();
    	// One table is shared by all curves; each curve writes its T or X into it while drawing.
    	MathNode.initDico(dico);
    	xSouris = -1;
    	ySouris = -1;
    	optMobile = true;
  	} // PlanCourbe()


  	/** cree une courbe et l'ajoute a la liste courbes.
   * @param e expression declarative; par exemple: "Y=2sin(X)"
   *  */

  	public void ajouteCourbe(String e) {
  		Courbe c = new Courbe(e, dico);
    	courbes.addElement(c);
  	} // ajouteCourbe()

  	/** detruit toutes les courbes du PlanCourbe. */
    public void effaceTout() {
      courbes.removeAllElements();
    }

  	/** dessine dans le tampon le fond du plan gradue (quadrillage et axes),
   * puis chaque <b>Courbe</b>, et affiche le tampon.
   */
  	public void paint(Graphics gDest) {
  		// Calling fenetre with the current bounds recomputes the scale from the current size after
  		// a resize. optionOrtho is a one-time request to recentre at the present unX.
  		if (optionOrtho) {fenetreOrthoCentre(unX); optionOrtho=false;}
  			else fenetre(xMin(),xMax(),yMin(),yMax());
  		// The curves are drawn into the buffer, whose Graphics is then disposed, and super.paint
  		// copies the buffer to the screen.
  		Graphics tampon= donneCG();
  		dessineFond(tampon);
  		for (int i=0; i<courbes.size(); i++) {
  			((Courbe)courbes.elementAt(i)).trace(tampon,this,dico);
  		}
  		tampon.dispose();
  		super.paint(gDest);
  	} // paint()

  	/** action sur un relachement du bouton de la souris. */
  	public void mouseReleased(MouseEvent e) {}


  	/**
   * actions sur click de la souris: memorisation de la position du curseur.
   */
  	public void mousePressed(MouseEvent e) {
      xSouris = e.getX();
      ySouris = e.getY();
  	}

  	/** action sur l'entree de la souris dans le plan. */
  	public void mouseEntered (MouseEvent e) {}

  	/** action sur la sortie de la souris du plan. */
  	public void mouseExited(MouseEvent e) {}

  	/** fait reagir a un click unique de souris. */
  	public void mouseClicked(MouseEvent e) {}

  	/**
   * deplace la fenetre d'affichage du plan selon le glissement de la souris.
   */
  	public void mouseDragged(MouseEvent e) {
  	  if (this.contains(e.getX(), e.getY()) && optMobile) {
  	    int xsouris = e.getX();
  	    int ysouris = e.getY();
  		optionOrtho=false;
  		// Dragging 20 pixels right at 20 pixels per unit moves the left edge 1 unit left. Screen y
  		// is reversed, so the y shift is added.
  		double x = unPixelX()*(xsouris - xSouris);
  		double y = unPixelY()*(ysouris - ySouris);
  		fenetreOrtho (unX, xMin() - x, yMin() + y);
  		// The anchor moves with each event, so every shift is relative to the previous one.
  		xSouris=xsouris;
  		ySouris=ysouris;
  		repaint();
  	  }
  	} // mouseDragged()

  	/** action sur un mouvement de la souris sans pression sur le bouton. */
  	public void mouseMoved(MouseEvent e) {}

} // PlanCourbe
