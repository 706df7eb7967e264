/*
 * Runs the traceur applet as a browser host would and checks what it draws. lance answers
 * getParameter from name=value strings and calls init, addNotify, setSize, start and validate in
 * that order. dessine paints zoneDessin into a 400 x 300 image, which trait and texte then search
 * for black pixels.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import org.junit.Test;

/** L'applet telle que l'hote la lance: parametres, init, start, puis les appels de la page. */
public class TraceurTest {

    /**
     * getRGB on a TYPE_INT_RGB image reports alpha 0xff, so both constants include it.
     */
    static final int NOIR = 0xff000000, BLANC = 0xffffffff;

    /** joue le role de l'hote: parametres nom=valeur, cadre de 400 x 300, init, start, disposition. */
    static traceur lance(String... params) {
        final Hashtable<String, String> p = new Hashtable<>();
        // The name ends at the first '=', so "courbe1=Y=2" gives name courbe1 and value Y=2.
        for (String s : params)
            p.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        traceur t = new traceur();
        t.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String nom) { return p.get(nom); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int l, int h) {}
        });
        Frame cadre = new Frame();
        cadre.setUndecorated(true);
        cadre.add(t);
        cadre.setSize(400, 300);
        t.init();
        cadre.addNotify();
        // comme IcedTea-Web: l'applet a sa taille, mais start vient avant la disposition du cadre
        t.setSize(400, 300);
        t.start();
        cadre.validate();
        return t;
    }

    static BufferedImage dessine(traceur t) {
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        // paint is called directly, so the picture is complete on return instead of waiting for a
        // repaint.
        t.zoneDessin.paint(img.getGraphics());
        return img;
    }

    /** un pixel noir a un pixel pres de (x,y) en coordonnees mathematiques. */
    static boolean trait(BufferedImage img, traceur t, double x, double y) {
        // The 3 x 3 block absorbs one pixel of rounding; the point must map at least one pixel
        // inside the image, since getRGB throws outside it.
        int X = t.zoneDessin.xEcran(x), Y = t.zoneDessin.yEcran(y);
        for (int i = X - 1; i <= X + 1; i++)
            for (int j = Y - 1; j <= Y + 1; j++)
                if (img.getRGB(i, j) == NOIR) return true;
        return false;
    }

    static boolean texte(BufferedImage img) {
        // Scans the top-left band, x 10 to 119 and y 0 to 11, which the tests expect inked when an
        // expression is invalid, such as Y=2*.
        for (int x = 10; x < 120; x++)
            for (int y = 0; y < 12; y++)
                if (img.getRGB(x, y) == NOIR) return true;
        return false;
    }

    @Test
    public void startTraceLesCourbesJusquALaPremiereAbsente() throws Exception {
        // dans le fil des evenements, comme l'hote, pour ne pas croiser ses repaint()
        EventQueue.invokeAndWait(() -> {
            // courbe4 is missing, so courbe5 (Y=-2) is never read; courbe2 is the polar unit
            // circle and courbe3 the vertical line x = 3.
            traceur t = lance("courbe1=Y=2", "courbe2=R=1", "courbe3=X=3;Y=T", "courbe5=Y=-2");
            BufferedImage img = dessine(t);
            assertEquals(-10, t.zoneDessin.xMin(), 1e-9);
            assertTrue(trait(img, t, 1.5, 2));
            assertTrue(trait(img, t, Math.cos(0.7), Math.sin(0.7)));
            assertTrue(trait(img, t, 3, 1.5));
            assertFalse(trait(img, t, 1.5, -2));
            assertFalse(trait(img, t, 2.5, 1.5));
            assertFalse(texte(img));
            assertTrue(texte(dessine(lance("courbe1=Y=2*"))));
        });
    }

    @Test
    public void startLitLaFenetre() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Read as 40 pixels per unit, the window is 400 / 40 = 10 units wide and 300 / 40 =
            // 7.5 units high, hence -5 and -3.75.
            traceur t = lance("un=40");
            dessine(t);
            assertEquals(-5, t.zoneDessin.xMin(), 1e-9);
            assertEquals(-3.75, t.zoneDessin.yMin(), 1e-9);
            // The width stays 10 units, so xmin=-2 gives xMax = -2 + 10 = 8.
            t = lance("un=40", "xmin=-2", "xmax=-1");
            assertEquals(-2, t.zoneDessin.xMin(), 1e-9);
            assertEquals(-1, t.zoneDessin.yMin(), 1e-9);
            assertEquals(8, t.zoneDessin.xMax(), 1e-9);
            int gris = 0xffc0c0c0;
            // (220, 50) is x = 1 at the default 20 pixels per unit, a grid line drawn 0xffc0c0c0
            // unless quadrillage=non.
            assertEquals(gris, dessine(lance()).getRGB(220, 50));
            assertEquals(BLANC, dessine(lance("quadrillage=non")).getRGB(220, 50));
            assertEquals(gris, dessine(lance("quadrillage=oui")).getRGB(220, 50));
        });
    }

    @Test
    public void appelsDeLaPage() throws Exception {
        EventQueue.invokeAndWait(() -> {
            traceur t = lance("courbe1=Y=1");
            t.ajoute("Y=2");
            BufferedImage img = dessine(t);
            assertTrue(trait(img, t, 1.5, 1) && trait(img, t, 1.5, 2));
            t.trace("Y=-2");
            img = dessine(t);
            assertTrue(trait(img, t, 1.5, -2));
            assertFalse(trait(img, t, 1.5, 1) || trait(img, t, 1.5, 2));
            // zoom(2) halves the scale to 10 pixels per unit about the centre: x starts at -20, y
            // at -15, and x = 0 is still pixel 200.
            t.zoom(2);
            dessine(t);
            assertEquals(-20, t.zoneDessin.xMin(), 1e-9);
            assertEquals(-15, t.zoneDessin.yMin(), 1e-9);
            assertEquals(200, t.zoneDessin.xEcran(0));
            t.efface();
            assertFalse(trait(dessine(t), t, 3, -2));
        });
    }

    static void glisse(traceur t) {
        // The press is at (100, 100) and the drags end at (120, 90), which is 20 pixels right and
        // 10 up in total.
        t.zoneDessin.mousePressed(new MouseEvent(t.zoneDessin, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false));
        t.zoneDessin.mouseDragged(new MouseEvent(t.zoneDessin, MouseEvent.MOUSE_DRAGGED, 0, 0, 110, 100, 0, false));
        t.zoneDessin.mouseDragged(new MouseEvent(t.zoneDessin, MouseEvent.MOUSE_DRAGGED, 0, 0, 120, 90, 0, false));
        dessine(t);
    }

    @Test
    public void glisserDeplaceLePlan() throws Exception {
        EventQueue.invokeAndWait(() -> {
            traceur t = lance();
            dessine(t);
            glisse(t);
            // The plane follows the pointer: 1 unit right takes xMin from -10 to -11, and half a
            // unit up takes yMin from -7.5 to -8.
            assertEquals(-11, t.zoneDessin.xMin(), 1e-9);
            assertEquals(-8, t.zoneDessin.yMin(), 1e-9);
            t = lance("mobile=non");
            dessine(t);
            glisse(t);
            assertEquals(-10, t.zoneDessin.xMin(), 1e-9);
        });
    }
}
