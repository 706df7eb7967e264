/*
 * Evaluates an expression string in one call, returning either a double or display text. Each
 * method builds a MathStr parser and uses the caller's dictionary, or a fresh one seeded by
 * MathNode.initDico when none is given. It sets the global MathNode.modeAngle for the duration of
 * the evaluation and then restores the previous mode.
 */
package jkb.calkul;

import java.util.Hashtable;

import jkb.utils.Div;

public class EvalStr {

//****************** EvalStr
//***** on fait une classe pour eviter d'instancier des objets
//        ****** tout en utilisant les classes math

//*************
private EvalStr() {
//*************
}

//*************
public static double eval(String chaine, Hashtable dico, int mode) {
//*************
    
    double resultat=Double.NaN;  // genere une erreur au cas ou
    Hashtable vars;
    MathStr mth;
    MathNode n;
    int oldMode;
    
    mth=new MathStr(chaine);

    if (dico != null)
        vars=dico;
    else { 
        vars=new Hashtable();  
        MathNode.initDico(vars);
    }
    
    oldMode = MathNode.modeAngle;
    MathNode.modeAngle = mode;
    
    // Passing true makes the parser mark an error if characters remain after the expression. A
    // null tree therefore means a syntax error, and the result stays NaN.
    n=mth.evalExp(vars, true);
    if (n != null)
        resultat=n.donneValeur();
    
    MathNode.modeAngle = oldMode;
    
    return resultat;	
}


//*************
public static String evalStr(String chaine, Hashtable dico, int mode) {
//*************
   
    String chaineRes="";
    Hashtable vars;
    MathStr mth;
    MathNode n;
    double r;
    int oldMode;
  
    mth=new MathStr(chaine);

    if (dico != null)
        vars=dico;
    else { 
        vars=new Hashtable();
        MathNode.initDico(vars);
    } 
    
    oldMode = MathNode.modeAngle;
    MathNode.modeAngle = mode;
    
    n=mth.evalExp(vars, true);
    if (n != null) { 
        r=n.donneValeur();
        // A tree can parse correctly and still give a value that Div.errCalc rejects, such as the
        // result of RAC(-1). That case gets its own message, separate from the parser's syntax
        // messages.
        if (Div.errCalc(r))
            chaineRes="Erreur de calcul.";
        else
            chaineRes=Div.DoubleToStr(r, 8);
    }
    else
        chaineRes=mth.messageErreur();  

    MathNode.modeAngle = oldMode;

    return chaineRes;		
}
}
