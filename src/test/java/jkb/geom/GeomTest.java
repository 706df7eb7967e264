/*
 * Checks jkb.geom on a 200 x 200 white image. It covers Plan conversions and the drawing of
 * points, labels, circles, segments, lines and paths; the PlanGradu grid and axes; Courbe
 * parameter ranges and tracing; and the GeoCalc helpers. JUnit builds a new instance per test, so
 * each test gets a fresh image.
 */
package jkb.geom;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import jkb.calkul.MathNode;

import org.junit.Test;

/** Plan de 200 x 200 pixels, de -5 a 5 sur les deux axes a 20 pixels par unite. */
public class GeomTest {

    static final int NOIR = 0xff000000, BLANC = 0xffffffff;
    BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    Graphics g = img.getGraphics();

    { g.setColor(Color.white); g.fillRect(0, 0, 200, 200); }

    int compte(int rgb) { return compte(rgb, 0, 200, 0, 200); }

    int compte(int rgb, int x0, int x1, int y0, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                if (img.getRGB(x, y) == rgb) n++;
        return n;
    }

    @Test
    public void fenetresEtConversions() {
        Plan p = new Plan();
        assertEquals(-5, p.xMin(), 0);
        assertEquals(5, p.yMax(), 0);
        // x = 1 maps to 100 + 20 = 120 and y = 1 to 100 - 20 = 80, since screen y grows downward.
        assertEquals(120, p.xEcran(1));
        assertEquals(80, p.yEcran(1));
        p.fenetre(0, 10, 0, 20);
        // After fenetre(0, 10, 0, 20), x has 20 pixels per unit and y has 10, so y = 5 maps to 200
        // - 50 = 150.
        assertEquals(100, p.xEcran(5));
        assertEquals(150, p.yEcran(5));
        assertEquals(5, p.xMath(100), 0);
        assertEquals(5, p.yMath(150), 0);
        assertTrue(p.dedans(10, 20) && p.dedans(0, 0));
        assertFalse(p.dedans(10.5, 5) || p.dedans(5, -0.1));
        // fenetreOrtho(40, -1, -2) puts 40 pixels per unit from (-1, -2), so 200 / 40 = 5 units
        // reach x = 4 and y = 3.
        p.fenetreOrtho(40, -1, -2);
        assertEquals(4, p.xMax(), 0);
        assertEquals(3, p.yMax(), 0);
        p.fenetreOrthoCentre(10);
        assertEquals(-10, p.xMin(), 0);
        assertEquals(10, p.yMax(), 0);
    }

    @Test
    public void figures() {
        Plan p = new Plan();
        int rouge = Color.red.getRGB();
        p.affichePoint(g, 1, 1, null, Color.red, 10);
        // (1, 1) maps to (120, 80); nine red pixels, with arms two pixels long, fit a plus-shaped
        // mark.
        assertEquals(rouge, img.getRGB(122, 80));
        assertEquals(rouge, img.getRGB(120, 78));
        assertEquals(9, compte(rouge));
        p.afficheTexte(g, 0, 0, "Mot", Color.green, 12);
        assertTrue(compte(Color.green.getRGB()) > 0);
        p.afficheCercle(g, 0, 0, 2, Color.black);
        assertEquals(NOIR, img.getRGB(140, 100));
        assertEquals(NOIR, img.getRGB(100, 60));
        p.afficheSegment(g, 2, -1, 4, 1, Color.black);
        assertEquals(NOIR, img.getRGB(160, 100));
        assertEquals(BLANC, img.getRGB(150, 100));
        // A last argument of 0 moves without drawing and 1 draws: the y = 4 stroke inks (50, 20),
        // and the move to (-4, -4) leaves (20, 180) white.
        p.traceVers(g, -4, 4, 0);
        p.traceVers(g, 4, 4, 1);
        p.traceVers(g, -4, -4, 0);
        assertEquals(NOIR, img.getRGB(50, 20));
        assertEquals(BLANC, img.getRGB(20, 180));
    }

    @Test
    public void etiquetteDuPointSelonLeCadran() {
        Plan p = new Plan();
        p.affichePoint(g, -2, -2, "AAA", Color.black, 12);
        // The point (-2, -2) at pixel (60, 140) gets its label to the left and below, while (2, 2)
        // at (140, 60) gets it to the right and above.
        assertTrue(compte(NOIR, 0, 58, 138, 160) > 0);
        assertEquals(0, compte(NOIR, 63, 200, 0, 200) + compte(NOIR, 0, 200, 0, 138));
        p.affichePoint(g, 2, 2, "AAA", Color.red, 12);
        assertTrue(compte(Color.red.getRGB(), 143, 200, 40, 60) > 0);
        assertEquals(9, compte(Color.red.getRGB(), 0, 143, 0, 200));
    }

    @Test
    public void afficheDroiteSelonSesCoefficients() {
        Plan p = new Plan();
        // Coefficients a, b, c stand for ax + by + c = 0. x + y = 20 misses the window, x = 2
        // fills column 140, y = 3 fills row 40, and the steep line y = 3x reaches (1, 3) and (-1,
        // -3).
        p.afficheDroite(g, 1, 1, -20, Color.black);
        assertEquals(0, compte(NOIR));
        p.afficheDroite(g, 1, 0, -2, Color.black);
        assertEquals(NOIR, img.getRGB(140, 0));
        assertEquals(NOIR, img.getRGB(140, 199));
        p.afficheDroite(g, 0, 1, -3, Color.black);
        assertEquals(NOIR, img.getRGB(0, 40));
        assertEquals(NOIR, img.getRGB(199, 40));
        p.afficheDroite(g, 1, -1, 0, Color.black);
        assertEquals(NOIR, img.getRGB(150, 50));
        p.afficheDroite(g, 3, -1, 0, Color.black);
        assertEquals(NOIR, img.getRGB(120, 40));
        assertEquals(NOIR, img.getRGB(80, 160));
    }

    @Test
    public void quadrillageEtAxes() {
        PlanGradu p = new PlanGradu();
        p.dessineFond(g);
        // Light gray grid lines, axes through pixel 100, and ticks: one at x = 1 at (120, 98), and
        // none at 1.5 at (130, 98).
        assertEquals(Color.lightGray.getRGB(), img.getRGB(120, 50));
        assertEquals(NOIR, img.getRGB(100, 50));
        assertEquals(NOIR, img.getRGB(50, 100));
        assertEquals(NOIR, img.getRGB(120, 98));
        assertEquals(NOIR, img.getRGB(98, 140));
        assertEquals(BLANC, img.getRGB(130, 98));
        p.optQuadrille = false;
        p.dessineFond(g);
        // Repainting without the grid turns (120, 50) white again, while the tick below the axis
        // stays.
        assertEquals(BLANC, img.getRGB(120, 50));
        assertEquals(NOIR, img.getRGB(120, 102));
    }

    @Test
    public void limitesDuParametre() {
        Plan p = new Plan();
        Hashtable d = new Hashtable();
        MathNode.initDico(d);
        Courbe c = new Courbe("R=SIN(T/2)", d);
        c.defLimites(p, d);
        // R=SIN(T/2) gets 0 to 4π, the period of SIN(T/2). R=RAC(7-T) gets -50π to 50π, a function
        // of X gets the x window, and X=T;Y=T ends at 10.
        assertEquals(0, c.tMini, 0);
        assertEquals(4 * Math.PI, c.tMaxi, 1e-9);
        c = new Courbe("r = rac(7-t)", d);
        c.defLimites(p, d);
        assertEquals(-50 * Math.PI, c.tMini, 0);
        assertEquals(50 * Math.PI, c.tMaxi, 0);
        c = new Courbe("Y=X", d);
        c.defLimites(p, d);
        assertEquals(-5, c.tMini, 0);
        assertEquals(5, c.tMaxi, 0);
        c = new Courbe("X=T;Y=T", d);
        c.defLimites(p, d);
        assertEquals(10, c.tMaxi, 0);
        assertEquals(Courbe.cErreur, new Courbe("X=T", d).cType);
        assertEquals(Courbe.cErreur, new Courbe("Z=T", d).cType);
    }

    @Test
    public void unPointIncalculableCoupeLaCourbe() {
        Plan p = new Plan();
        Hashtable d = new Hashtable();
        MathNode.initDico(d);
        // modeAngle is static, so it is set back to radians before the pixel checks; a failing
        // check then cannot leave other tests in degrees.
        MathNode.modeAngle = MathNode.mDegre;
        new Courbe("Y=1+0*RAC(X*X-4)", d).trace(g, p, d);
        new Courbe("Y=SIN(X)-3", d).trace(g, p, d);
        assertEquals(MathNode.mDegre, MathNode.modeAngle);
        MathNode.modeAngle = MathNode.mRadian;
        // RAC(X*X-4) is undefined for |x| < 2, so the flat line is drawn at x = ±3 but not at x =
        // 0.5, and the gap is not bridged. SIN is still taken in radians, reaching -2 at x = π/2.
        assertEquals(NOIR, img.getRGB(160, 80));
        assertEquals(NOIR, img.getRGB(40, 80));
        assertEquals(BLANC, img.getRGB(110, 80));
        assertEquals(NOIR, img.getRGB(p.xEcran(Math.PI / 2), p.yEcran(-2)));
    }

    @Test
    public void calculsGeometriques() {
        // recadre rounds 2.5 up to 3, clamps to the int range and maps NaN to Integer.MIN_VALUE.
        // The tolerance of estNul lies between 1e-9 and 1e-7.
        assertEquals(3, GeoCalc.recadre(2.5));
        assertEquals(Integer.MAX_VALUE, GeoCalc.recadre(3e9));
        assertEquals(Integer.MIN_VALUE, GeoCalc.recadre(-3e9));
        assertEquals(Integer.MIN_VALUE, GeoCalc.recadre(Double.NaN));
        assertTrue(GeoCalc.estNul(-1e-9));
        assertFalse(GeoCalc.estNul(1e-7));
        assertEquals(5, GeoCalc.dist(1, 1, 4, 5), 0);
        // theta returns angles in [0, 2π), so (1, -1) gives 7π/4 rather than -π/4.
        double[][] cas = {{1, 1, Math.PI / 4}, {-1, 1, 3 * Math.PI / 4}, {-1, -1, 5 * Math.PI / 4},
            {1, -1, 7 * Math.PI / 4}, {0, 1, Math.PI / 2}, {0, -1, 3 * Math.PI / 2}, {1, 0, 0}, {-1, 0, Math.PI}};
        for (double[] c : cas)
            assertEquals(c[2], GeoCalc.theta(0, 0, c[0], c[1]), 1e-12);
    }
}
