/*
 * Syntax-tree node for the calculator. Each node has a type code and a payload inherited from
 * DicoObj: a Double for tNombre, otherwise a Vector of child nodes. donneValeur evaluates the node
 * recursively. The class also fills the name dictionary that the parser looks up: initDico
 * registers PI and the function names, while defVar and defForm add or update numbers and stored
 * formulas. The static modeAngle is read when donneValeur runs, not when the tree is built.
 */
package jkb.calkul;

import java.util.Hashtable;
import java.util.Vector;

import jkb.utils.DicoObj;

public class MathNode extends DicoObj {

//*************** MathNode
//****** noeud d'arbre syntaxique

//* _ type des noeuds (nombre, fonctions, ...)
public final static int tMathNode = 10;  
public final static int tNombre = 11; 
public final static int tSomme = 12;
public final static int tProduit = 13;
public final static int tPuiss = 14;
public final static int tEgal = 15;
public final static int tDiff = 16;
public final static int tSup = 17;
public final static int tInf = 18;
public final static int tSupEgal = 19;
public final static int tInfEgal = 20;
/**
 * The comparison codes 15 to 20 and the function codes strictly between tFonc and tMaxFonc are
 * tested as ranges, both here and in the parser. A new function must get a code inside that open
 * interval.
 */
public final static int tFonc = 30;
public final static int tAbs = 31;
public final static int tAcos = 32;
public final static int tAsin = 33; 
public final static int tAtan = 34; 
public final static int tCos = 35; 
public final static int tEnt = 36;
public final static int tExp = 37; 
public final static int tHasard = 38; 
public final static int tLn = 39; 
public final static int tRac = 40; 
public final static int tSin = 41; 
public final static int tTan = 42; 
public final static int tOpp = 43;
public final static int tInv = 44;
public final static int tId = 45;
public final static int tMax = 46; 
public final static int tMin = 47; 
public final static int tSomme2 = 48;
public final static int tMoyenne = 49; 
public final static int tEcart = 50; 
public final static int tVariance = 51; 
public final static int tMaxFonc = 52; 
    
//* _ modes de gestion des angles (en fonction des fonctions)   
public final static int mRadian = 0;
/**
 * In degree mode, SIN, COS and TAN convert their argument from degrees, and ACOS, ASIN and ATAN
 * convert their result to degrees.
 */
public final static int mDegre = 1;

//* _ mode courant des angles
public static int modeAngle = mRadian;

//**************
public MathNode(int type, Object o) {
//**************
    super(type, o);
}

//**************
public MathNode(double x) {
//**************
    super(tNombre, new Double(x));
}

//**************
public void ajouteBranche(MathNode b) {
//************** 
    if (oType == tNombre)
        return;
    
    // The child Vector is created on the first added branch. Adding a branch to a tNombre node is
    // silently ignored.
    if (obj == null) 
        obj = new Vector(5, 5);

    branches().addElement(b);
}

//**************
public Vector branches() {
//**************

    if (oType == tNombre)
        return null;
        
    return (Vector) obj;
}

//**************
public MathNode feuille(int n) {
//************** 

    if (branches() != null)
        return (MathNode) branches().elementAt(n);
    else
        return null;
}

//**************
public double donneValeur() {
//**************
    
    double r = Double.NaN;
   
//***** 12 a 14 on peut avoir plusieurs feuilles
    if (oType == tNombre)
        r=((Double) obj).doubleValue();
    else if ((oType >= tSomme) && (oType <= tPuiss)) {
    	// Sums, products and powers fold from the left over every branch and assume at least one
    	// branch. For 2^3^2, r goes 2, then 8, then 64, so a power chain is left-associative.
    	r = feuille(0).donneValeur();
        for (int i=1; i<branches().size(); i++)
        switch (oType) {
        // Subtraction and division reach this point as tOpp and tInv children, so only addition
        // and multiplication are needed here.
        case tSomme : r = r + feuille(i).donneValeur();
                 break;
        case tProduit : r = r * feuille(i).donneValeur();
                 break;
        case tPuiss : r = Math.pow(r, feuille(i).donneValeur());
                 break;           
        }
    } else if ((oType >= tEgal) && (oType <= tInfEgal)) {  
        switch (oType) {
        // Comparisons give 1 or 0 using exact double equality. With a NaN operand, every
        // comparison except tDiff gives 0.
        case tEgal      : if (feuille(0).donneValeur() == feuille(1).donneValeur()) r=1; else r=0; break; 
        case tDiff      : if (feuille(0).donneValeur() != feuille(1).donneValeur()) r=1; else r=0; break; 
        case tSup       : if (feuille(0).donneValeur() > feuille(1).donneValeur()) r=1; else r=0; break; 
        case tInf       : if (feuille(0).donneValeur() < feuille(1).donneValeur()) r=1; else r=0; break; 
        case tSupEgal   : if (feuille(0).donneValeur() >= feuille(1).donneValeur()) r=1; else r=0; break; 
        case tInfEgal   : if (feuille(0).donneValeur() <= feuille(1).donneValeur()) r=1; else r=0; break; 
        }
    } else if ((oType > tFonc) && (oType < tMaxFonc)) {   
         switch (oType) {
         case tAbs : r = Math.abs(feuille(0).donneValeur());
                     break;
         case tAcos : r = Math.acos(feuille(0).donneValeur());
                      // For example, ACOS(0) gives π/2, which becomes 90 in degree mode.
                      if (modeAngle == mDegre) r = r * 180 / Math.PI; 
                     break;
         case tAsin : r = Math.asin(feuille(0).donneValeur());
                      if (modeAngle == mDegre) r = r * 180 / Math.PI; 
                     break;
         case tAtan : r = Math.atan(feuille(0).donneValeur());
                      if (modeAngle == mDegre) r = r * 180 / Math.PI; 
                     break;
         // In degree mode, COS(60) evaluates cos(60·π/180) = cos(π/3), which is about 0.5.
         case tCos : if (modeAngle == mRadian) 
                         r = Math.cos(feuille(0).donneValeur());
                     else r = Math.cos(feuille(0).donneValeur()* Math.PI / 180);
                     break;
         case tEnt : r = Math.floor(feuille(0).donneValeur());
                     break;
         case tExp : r = Math.exp(feuille(0).donneValeur());
                     break;
         // HASARD(10) gives a value in [0, 10), since Math.random returns a value in [0, 1).
         case tHasard : r = Math.random() * feuille(0).donneValeur();
                     break;
         case tLn : r = Math.log(feuille(0).donneValeur());
                     break;
         case tRac : r = Math.sqrt(feuille(0).donneValeur());
                     break;
         case tSin : if (modeAngle == mRadian) 
                         r = Math.sin(feuille(0).donneValeur());
                     else r = Math.sin(feuille(0).donneValeur()* Math.PI / 180);
                     break;
         case tTan : if (modeAngle == mRadian) 
                         r = Math.tan(feuille(0).donneValeur());
                     else r = Math.tan(feuille(0).donneValeur()* Math.PI / 180);
                     break;
         case tOpp : r = - feuille(0).donneValeur();
                     break;
         case tInv : r = 1 / feuille(0).donneValeur();
                     break;
         case tId : r = feuille(0).donneValeur();
                     break;
         // The aggregate functions read all branches, so MAX(3,7,5) gives 7.
         case tMax : r = maximum(branches());
                     break;
         case tMin : r = minimum(branches());
                     break;
         case tSomme2 : r = somme(branches());
                     break;
         case tMoyenne : r = moyenne(branches());
                     break;
         case tEcart : r = ecartType(branches());
                     break;
         case tVariance : r = variance(branches());
                     break;
         }        
    }
   
    // r stays NaN for any type outside the handled ranges, such as tFonc itself.
    return r;
}

//**************
public static void initDico(Hashtable dico) {
//**************

	dico.put("PI", new MathNode(Math.PI));
        
	// Function names are stored as bare DicoObj entries with no payload. The parser sees a code
	// inside the function range, creates a fresh node of that type and reads its parameters. Keys
	// are upper case because every lookup upper-cases the name.
	dico.put("ABS", new DicoObj(MathNode.tAbs, null));
	dico.put("ACOS", new DicoObj(MathNode.tAcos, null));
	dico.put("ASIN", new DicoObj(MathNode.tAsin, null));
	dico.put("ATAN", new DicoObj(MathNode.tAtan, null));
	dico.put("COS", new DicoObj(MathNode.tCos, null));
	dico.put("EC", new DicoObj(MathNode.tEcart, null));
	dico.put("ENT", new DicoObj(MathNode.tEnt, null));
	dico.put("EXP", new DicoObj(MathNode.tExp, null));
	dico.put("HASARD", new DicoObj(MathNode.tHasard, null));
	dico.put("LN", new DicoObj(MathNode.tLn, null));
	dico.put("MAX", new DicoObj(MathNode.tMax, null));
	dico.put("MOYENNE", new DicoObj(MathNode.tMoyenne, null));
	dico.put("MIN", new DicoObj(MathNode.tMin, null));
	dico.put("RAC", new DicoObj(MathNode.tRac, null));
	dico.put("SOMME", new DicoObj(MathNode.tSomme2, null));
	dico.put("SIN", new DicoObj(MathNode.tSin, null));
	dico.put("TAN", new DicoObj(MathNode.tTan, null));
        dico.put("VARIANCE", new DicoObj(MathNode.tVariance, null));

}

//**************
public static void defVar(String nom, double x, Hashtable dico) {
//**************
    
//***** definit une variable numerique (valeur de type double)
   
    DicoObj vo;
    
    // The parser puts the dictionary node itself into the trees it builds. Replacing obj here
    // therefore changes the value seen by trees already parsed. If the existing entry has another
    // type, such as a function name, it is left unchanged.
    vo = (DicoObj) dico.get(nom.toUpperCase());
    if (vo == null)
        dico.put(nom.toUpperCase(), new MathNode(x));
    else if (vo.oType == MathNode.tNombre)
        vo.obj = new Double(x);
}

//**************
public static void defForm(String nom, MathNode n, Hashtable dico) {
//**************
    DicoObj vo;
    
    // A formula is wrapped in a tMathNode entry, and the parser inserts the stored tree into each
    // new tree. Replacing it affects later parses only. Entries of other types are left unchanged.
    vo = (DicoObj) dico.get(nom.toUpperCase());
    if (vo == null)
        dico.put(nom.toUpperCase(), new DicoObj(MathNode.tMathNode, n));
    else if (vo.oType == MathNode.tMathNode)
        vo.obj = n;
}

//**************
static double getVal(int i, Vector v) {
//**************
    return ((MathNode) v.elementAt(i)).donneValeur();
}

//**************
public static double somme(Vector v) {
//**************

	double s = 0;
        int i, n;

        // An empty Vector gives 0.
        n = v.size();
	for (i=0; i<n; i++)
		s += getVal(i, v);
	return s;
}

//**************
public static double moyenne(Vector v) {
//**************
	return somme(v) / v.size();
}

//**************
public static double maximum(Vector v) {
//**************

	double val, max;
        int i, n;

        n=v.size();
	// This assumes at least one element, because elementAt(0) throws on an empty Vector.
	max = getVal(0, v);
	for (i=1; i<n; i++) {
		val = getVal(i, v);
		if (val > max)
			max = val;
	}
	return max;
}

//**************
public static double minimum(Vector v) {
//**************

	double val, min;
        int i, n;


        n=v.size();
	// Like maximum, this needs at least one element.
	min = getVal(0, v);
	for (i=1; i<n; i++) {
		val = getVal(i, v);
		if (val < min)
			min = val;
	}

	return min;
}

//**************
public static double variance(Vector v) {
//**************

    double s, s2, x, m;
    int n, i;

    n = v.size();
    s=0;
    s2=0;
 
    for (i=0; i<n; i++) {
        x = getVal(i, v);
        s += x;
        s2 += x*x;
    } 
    
    // This is the population variance, computed as the mean of squares minus the square of the
    // mean. For 1, 2, 3: s=6, s2=14, m=2, giving 14/3 − 4 = 2/3. An empty Vector gives 0/0, which
    // is NaN.
    m = s/n;

    return s2 / n - m * m;
}

//**************
public static double ecartType(Vector v) {
//**************
   
    return Math.sqrt(variance(v));
}

}
