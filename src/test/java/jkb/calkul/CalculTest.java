/*
 * Checks the jkb.calkul evaluator. EvalStr.eval returns a double, or NaN on error. evalStr returns
 * the value as text, or an error message with its (line,column). MathNode dictionaries hold
 * variables and formulas, and BoolStr evaluates comparisons to 1 or 0. Degree mode applies only
 * during the call that asks for it.
 */
package jkb.calkul;

import static org.junit.Assert.*;

import java.util.Hashtable;

import jkb.utils.DicoObj;
import jkb.utils.Div;

import org.junit.Test;

public class CalculTest {

    /**
     * A null dictionary has no user variables, so an unknown name like A gives NaN.
     */
    static double rad(String s) { return EvalStr.eval(s, null, MathNode.mRadian); }

    @Test
    public void evalueEnRadiansEtEnDegres() {
        assertEquals(14, rad("2+3*4"), 0);
        // Column 5 is one past the end of the four-character text.
        assertEquals("Parenth\u00e8se manquante. (1,5) ", EvalStr.evalStr("(1+2", null, MathNode.mRadian));
        assertEquals("0.5", EvalStr.evalStr("COS(60)", null, MathNode.mDegre));
        assertEquals(MathNode.mRadian, MathNode.modeAngle);
        assertEquals(45, EvalStr.eval("ATAN(1)", null, MathNode.mDegre), 1e-12);
        assertEquals(MathNode.mRadian, MathNode.modeAngle);
        String[] degres = {"SIN(30)", "0.5", "TAN(45)", "1", "ASIN(1)", "90", "ACOS(0)", "90"};
        for (int i = 0; i < degres.length; i += 2)
            assertEquals(degres[i], degres[i + 1], EvalStr.evalStr(degres[i], null, MathNode.mDegre));
    }

    @Test
    public void fonctionsEtStatistiques() {
        // ENT floors -2.5 to -3. VARIANCE and EC use the population form: the variance of 1, 2, 3
        // is 2/3.
        String[] e = {"ABS(-2)", "ACOS(1)", "ASIN(1)-PI/2", "ATAN(1)*4-PI", "COS(PI)", "ENT(-2.5)",
            "EXP(0)", "LN(EXP(2))", "RAC(9)", "SIN(PI/2)", "TAN(PI/4)", "MAX(1,5,3)", "MIN(4,2,6)",
            "SOMME(1,2,3)", "MOYENNE(1,2,3)", "VARIANCE(1,2,3)*3", "EC(1,2,3)^2*3", "sin(0)"};
        double[] v = {2, 0, 0, 0, -1, -3, 1, 2, 3, 1, 1, 5, 2, 6, 2, 2, 2, 0};
        for (int i = 0; i < e.length; i++)
            assertEquals(e[i], v[i], rad(e[i]), 1e-12);
        double h = rad("HASARD(2)");
        assertTrue(h >= 0 && h < 2);
    }

    @Test
    public void prioritesEtRepliementAGauche() {
        assertEquals(50, rad("2+3*4^2"), 0);
        // Powers fold left, so (2^3)^2 = 64. Unary minus applies after the power, so -2^2 = -4.
        assertEquals(64, rad("2^3^2"), 0);
        assertEquals(2, rad("8/2/2"), 0);
        assertEquals(4, rad("8-2-2"), 0);
        assertEquals(-4, rad("-2^2"), 0);
        assertEquals(2, rad("+3 - 1 "), 0);
        assertEquals(8, rad("2*(3+1)"), 0);
        assertEquals(0.25, rad(".5^2"), 0);
        // An operator may not be followed directly by a minus sign.
        assertTrue(Double.isNaN(rad("2*-3")));
        assertTrue(Double.isNaN(rad("2 3")));
    }

    @Test
    public void codesDErreurEtPositions() {
        String[] e = {"1.2.3", "Nombre mal \u00e9crit. (1,6) ", "Z+1", "Identificateur inconnu. (1,2) ",
            "", "Expression attendue. (1,1) ", "SIN 2", "Erreur fonction. (1,6) ",
            "MAX(1", "Erreur fonction. (1,6) ", "2*#", "Caract\u00e8re non \u00e9valuable. (1,4) ",
            "2 3", "Op\u00e9rateur attendu. (1,4) ", "1+*2", "Parenth\u00e8se manquante. (1,4) ",
            "(1+2", "Parenth\u00e8se manquante. (1,5) ", "1/0", "Erreur de calcul.", "LN(-1)", "Erreur de calcul."};
        for (int i = 0; i < e.length; i += 2)
            assertEquals(e[i], e[i + 1], EvalStr.evalStr(e[i], null, MathNode.mRadian));
        // Binding Z to a DicoObj of code 99 gives Code non traité at column 2, right after Z.
        Hashtable d = new Hashtable();
        MathNode.initDico(d);
        d.put("Z", new DicoObj(99, null));
        assertEquals("Code non trait\u00e9. (1,2) ", EvalStr.evalStr("Z", d, MathNode.mRadian));
    }

    @Test
    public void variablesEtFormules() {
        Hashtable d = new Hashtable();
        MathNode.initDico(d);
        // Names are case-insensitive: a defines A, and f reads F. n keeps the formula, so
        // redefining A as 3 changes its value from 2*3+1 = 7 to 3*3+1 = 10.
        MathNode.defVar("a", 2, d);
        MathNode.defForm("F", new MathStr("A*3").evalExp(d, true), d);
        MathNode n = new MathStr("f+1").evalExp(d, true);
        assertEquals(7, n.donneValeur(), 0);
        MathNode.defVar("A", 3, d);
        assertEquals(10, n.donneValeur(), 0);
        assertEquals(6, EvalStr.eval("A*2", d, MathNode.mRadian), 0);
        // A variable named SIN does not hide the function in SIN(0).
        MathNode.defVar("SIN", 5, d);
        assertEquals(0, EvalStr.eval("SIN(0)", d, MathNode.mRadian), 0);
        assertTrue(Double.isNaN(rad("A")));
    }

    static String compare(String s) {
        Hashtable d = new Hashtable();
        MathNode.initDico(d);
        BoolStr b = new BoolStr(s);
        MathNode n = b.evalBoolItem(d, false);
        // Values are written with no decimals, so a true comparison reads 1 and a false one 0.
        return (n == null) ? b.messageErreur() : Div.DoubleToStr(n.donneValeur(), 0);
    }

    @Test
    public void comparaisons() {
        String[] e = {"1+1 = 2", "1", "1=2", "0", "1<>2", "1", "2<>2", "0", "1<2", "1", "2<2", "0",
            "3>2", "1", "2>2", "0", "2<=2", "1", "3<=2", "0", "2>=2", "1", "1>=2", "0",
            "1 2", "Comparaison attendue.", "1 <", "Expression attendue. (1,4) "};
        for (int i = 0; i < e.length; i += 2)
            assertEquals(e[i], e[i + 1], compare(e[i]));
    }
}
