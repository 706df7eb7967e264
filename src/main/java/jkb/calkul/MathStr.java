package jkb.calkul;

import java.util.Hashtable;

import jkb.utils.ComStr;
import jkb.utils.DicoObj;

/**
 * Recursive descent: expression = terms joined by + or -, term = factors joined by * or /, factor
 * = items joined by ^. Each level leaves suivant on the first character it did not use.
 */
public class MathStr extends ComStr {

//************* MathStr
//***** on etend ComStr aux carateres mathematiques

//***** on fait une classe integree dans le package du fait de partager des variables et methodes
//     utilisees dans les autres classes.

//* _ code d'erreur specifique
public static final int errPar=1;
public static final int errSynt=2;
public static final int errNum=3;
public static final int errIdent=4;
public static final int errNoCalc=5;
public static final int errParaFonc=6;
public static final int errNonMath=7;
public static final int errFin=8;
public static final int errCode=9;
/**
 * Highest code handled here; BoolStr continues at 10.
 */
public static final int maxErrMathStr=9;

//* _ la liste des cars

public static String mathCars = "+-*/^(),\"";
public static String espaceCars = " \n\r";

//*************
public MathStr(String chaine) {
//************* constructeur avec string a decortiquer

//* _ on utilise celui de tokenisation en ajoutant les caracteres mathematiques
    super(chaine, mathCars + espaceCars);
}

//*************
public MathStr(String chaine, String autresCars) {
//************* constructeur avec ajout d'autres caracteres a la liste speciale

//* _ on utilise celui de tokenisation en ajoutant les caracteres mathematiques
    super(chaine, mathCars + espaceCars + autresCars);
}

//*************
public String messageErreur() {
//*************

    String s="";

    switch (codeErreur) {
    case errPar   : s="Parenth\u00e8se manquante.";
                    break;
    case errSynt  : s="Erreur de syntaxe.";
                    break;
    case errNum   : s="Nombre mal \u00e9crit.";
                    break;
    case errIdent : s="Identificateur inconnu.";
                    break;
    case errNoCalc: s="Expression attendue.";
                    break;
    case errParaFonc: s="Erreur fonction.";
                    break;
    case errNonMath: s="Caract\u00e8re non \u00e9valuable.";
                    break;
    case errFin: s="Op\u00e9rateur attendu.";
                    break;
    case errCode  : s="Code non trait\u00e9.";
                    break;                    
    default       : return super.messageErreur();
    }
    // The position is appended only for codes handled here.
    s=s + posErreur();

    return s;
}

//*************
void lireParams(MathNode fonc, Hashtable dicoVar) {
//*************

//***** recupere les parametres d'une fonction
//     en ajoutant les noeuds correspondants a la fonction
//     lire a ete appele pour avoir le nom de la fonction dans motCourant
//     le suivant n'a pas encore ete lu

    lireSuivant();
    // No passeEspaces before this test, so a space between the function name and '(' is an error.
    if (suivant=='(') {	
    	lireSuivant();
    	passeEspaces(); 
    	fonc.ajouteBranche(evalExp(dicoVar, false));
    	passeEspaces();
    	// Each argument is a full expression; reading stops at the first error.
    	while ((suivant == ',') && (codeErreur == 0)) {
            lireSuivant();
            passeEspaces();
            fonc.ajouteBranche(evalExp(dicoVar, false));
            passeEspaces(); 
        }
        if ((suivant == ')') && (codeErreur == 0)) 
            lireSuivant();
        else
            marqueErreur(errParaFonc);
    } else 
        marqueErreur(errParaFonc);
}

//*************
public MathNode traiteIdent(DicoObj v, Hashtable dicoVar) {
//*************

//***** a surcharger si on manipule d'autres types d'identificateurs
    marqueErreur(errCode);
    return null;
}

//*************
MathNode evalFirstItem(Hashtable dicoVar) {
//*************

    MathNode item2 = null;

    // Once an error is recorded every level returns null without recording another, so the first
    // error is the one reported.
    if (codeErreur != 0)
        return null;
       
 //***** traitement des +/- de gauche
   if (suivant == '-')
       item2 = new MathNode(MathNode.tOpp, null);
   else if (suivant == '+')
       item2 = new MathNode(MathNode.tId, null);
   // Only the first term of an expression takes a sign, and it applies to one factor: "-2^2" gives
   // -4, while "2*-3" or "--2" gives errPar.
   if (item2 != null) {
       lireSuivant();
       passeEspaces();
       item2.ajouteBranche(evalFacteur(dicoVar, false));
   } else {
//****** on continue l'analyse     
       item2 = evalItem(dicoVar);
   }
   return item2;
}

//*************
MathNode evalItem(Hashtable dicoVar) {
//*************

//***** item = chiffre | identificateur | nombre | ( Exp ) |
//        ident2 | item ^ item
    MathNode item2;
    DicoObj v;
    Double d;

    item2 = null;

//***** la valeur doit etre dans le dico
    v=null;
    if (codeErreur != 0) 
        return null;
    
    passeEspaces();
//***** au cas ou l'item serait .123    
    if (((suivant >= '0') && (suivant <= '9')) || (suivant == '.')) {
//***** un nombre
        try {
            d = new Double(motCourant);
            item2 = new MathNode(MathNode.tNombre, d);
            lireSuivant();
        } catch (NumberFormatException nfex) {
            marqueErreur(errNum);
        }
    } else if (((suivant >= 'A') && (suivant <= 'Z')) || ((suivant >= 'a') && (suivant <= 'z'))) {
//***** identificateur	
            //* _ cherche l'objet associe dans le dictionnaire
            v = null;
            if (dicoVar != null) 
                v = (DicoObj) dicoVar.get(motCourant.toUpperCase());

            if (v == null) { 
                marqueErreur(errIdent);   
            } else if (v.oType == MathNode.tNombre) {
                // The dictionary node itself goes into the tree, shared by every tree that uses
                // this variable.
                item2 = (MathNode) v;
                lireSuivant();
            } else if (v.oType == MathNode.tMathNode) {
                // A formula's stored tree is inserted as is, not copied.
                item2 = (MathNode) v.obj;
                lireSuivant();
            } else if (((v.oType > MathNode.tFonc) && (v.oType < MathNode.tMaxFonc))) {
                // A new node per call so the arguments of two calls never share a branch list.
                item2 = new MathNode(v.oType, null);
                lireParams(item2, dicoVar);
            } else {
                // Other identifier types are left to subclasses; here they record errCode.
                item2 = traiteIdent(v, dicoVar);
            }
	} else if (suivant == '(') {
//***** une expression entre ()
            lireSuivant();
            passeEspaces();
            item2 = evalExp(dicoVar, false);
            passeEspaces();
            if (suivant != ')') {
                marqueErreur(errPar);
    	} else 
            lireSuivant();
    } else if (suivant == carFin) {
        marqueErreur(errNoCalc);
    } else	if ((suivant == '+')   
            || (suivant == '-')      
            || (suivant == '*')      
            || (suivant == '/')      
            || (suivant == '^')) {
        // An operator where a value is expected is reported as errPar.
        marqueErreur(errPar);
  	} else
        marqueErreur(errNonMath);
	
	return item2;
}

//*************
MathNode evalFacteur(Hashtable dicoVar, boolean premier) {
//*************

//***** facteur = item | item ^ item ^ ... ^ item
    MathNode fact, factm, factp;

    fact = null;
    factm = null;
    
    if (codeErreur != 0)
        return null;
    
//***** le premier item peut etre precede d'un plus ou moins	
    if (premier)
        fact = evalFirstItem(dicoVar);
    else
        fact = evalItem(dicoVar);
    
    passeEspaces();
    // a^b^c becomes one tPuiss node, folded left by donneValeur. Exponents are read as items, so
    // "2^-1" fails and needs "2^(-1)".
    if (suivant == '^') {
        factp = new MathNode(MathNode.tPuiss, null);
        factp.ajouteBranche(fact);
        while ((codeErreur == 0) && (suivant == '^')) {
            lireSuivant();
            factp.ajouteBranche(evalItem(dicoVar));
        }
        factm = factp;
    } else
        factm = fact;
	
    return factm;
}

//*************
MathNode evalTerm(Hashtable dicoVar, boolean premier) {
//*************

    MathNode term, n0, n1, item2 = null;
    char oper;

    n1 = evalFacteur(dicoVar, premier);
    passeEspaces();
    if ((suivant == '*') || (suivant == '/')) {
        term = new MathNode(MathNode.tProduit, null);
        term.ajouteBranche(n1);
        while ((codeErreur == 0) && ((suivant == '*') || (suivant == '/'))) {
            oper = suivant;
            lireSuivant();
            n0 = evalFacteur(dicoVar, false);
            if (codeErreur == 0)
                if (oper == '/') {
                    // Division is stored as a product with an inverse: a/b/c becomes a * (1/b) *
                    // (1/c).
                    item2 = new MathNode(MathNode.tInv, null);
                    item2.ajouteBranche(n0);
                    term.ajouteBranche(item2);
                } else
                    term.ajouteBranche(n0);
        }
    } else 
        term = n1;
    
    return term;
}

//*************
public MathNode evalExp(Hashtable dicoVar, boolean suivantExige) {
//*************
   
    MathNode exp, t0, t1, item2 = null;
    char oper;

//***** lexpression est un terme eventuellement precede de "+" ou "-"
//	Terme = Facteur [ ( * ou / )  Facteur ] ...
    t1 = evalTerm(dicoVar, true);
    if ((suivant == '+') || (suivant == '-')) {
        exp = new MathNode(MathNode.tSomme, null);
        exp.ajouteBranche(t1);
        while ((codeErreur == 0) && ((suivant == '+') || (suivant == '-'))) {
            oper = suivant;
            lireSuivant();
            t0 = evalTerm(dicoVar, false);
            if (oper == '+')
                exp.ajouteBranche(t0);
            else {
                // Subtraction is stored as a sum with a negation: a-b-c becomes a + (-b) + (-c).
                item2 = new MathNode(MathNode.tOpp, null);
                item2.ajouteBranche(t0);
                exp.ajouteBranche(item2);
            }
        }
    } else 
        exp = t1;

    passeEspaces();
    // Only the top-level call requires the end of text; nested calls leave ')' or ',' for their
    // caller.
    if (suivantExige)
        if (suivant != carFin)
            marqueErreur(errFin);
    
    // Any error gives null, even when a partial tree was built.
    if (codeErreur != 0)
        return null;

    return exp;
}
}
