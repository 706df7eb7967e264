package jkb.calkul;

import java.util.Hashtable;

/**
 * Parses one comparison between two algebraic expressions; '=', '<' and '>' are added to the
 * special characters so they end a token.
 */
public class BoolStr extends MathStr {

//************* BoolStr
//***** chaine mathematique avec comparaisons

//* _ code d'erreur specifique
public static final int errComp=10;

//* _ les carcateres de type comparaison s'ajoutent aux cars de mathstr
public static final String compCars = "=><";

//*************
public BoolStr(String chaine) {
//************* constructeur avec string a decortiquer

//* _ on utilise celui de tokenisation en ajoutant les caracteres comparateurs
    super(chaine, compCars);
}

//*************
public BoolStr(String chaine, String autresCars) {
//************* constructeur avec ajout d'autres caracteres a la liste speciale

//* _ on utilise celui de tokenisation en ajoutant les caracteres comparateurs
    super(chaine, compCars+autresCars);
}

//*************
int lireTypeComp() {
//*************

    int type=0;
    
    passeEspaces();
    // "<>", "<=" and ">=" are read as one comparator, a lone '<' or '>' is strict. "=<" is not
    // one: '=' is taken alone and the '<' then fails in the second expression.
    switch (suivant) {
    case '=' : type = MathNode.tEgal;
                 lireSuivant();
                 break;
    case '<' : lireSuivant();
                 if (suivant == '>') {
                     type = MathNode.tDiff;
                     lireSuivant();
                 } else
                     if (suivant == '=') {
                         type = MathNode.tInfEgal;
                         lireSuivant();
                     } else
                         type = MathNode.tInf;
                 break;
    case '>' : lireSuivant();
                 if (suivant == '=') {
                     type = MathNode.tSupEgal;
                     lireSuivant();
                 } else
                     type = MathNode.tSup;
                 break;
    // Any other character records errComp; the returned 0 is not a valid type and must not be
    // used.
    default  : marqueErreur(errComp);
    }
    return type;
}

//*************
public MathNode evalBoolItem(Hashtable dicoVar, boolean bIdentInconnu) {
//*************

//***** retourne un noeud de comparaison, dont les branches sont des MathNode de type valeur (double)
//     l'objet d'identificateur inconnu doit surcharger traiteIdent selon le besoin (identificateur de fonction)
    
        MathNode b, nComp, nn;
        int type;

        nComp = null;
        
      // ____ la premier partie en expression algebrique
        b = evalExp(dicoVar, false);
        if (codeErreur == 0) {
          // ___ le comparateur
            type = lireTypeComp();
            if (codeErreur == 0) {
              // ___ la seconde partie
                passeEspaces(); 
                nn = evalExp(dicoVar, false);
                if (codeErreur == 0) {
                  // ___ on monte le noeud noeud de comparaison
                    nComp = new MathNode(type, null);
                    nComp.ajouteBranche(b);
                    nComp.ajouteBranche(nn);                 		
               	}
            }
        }
//***** on retourne le noeud de comparaison (avec ses sous-branches)
        return nComp;
}

//*************
public String messageErreur() {
//*************

    if (codeErreur==errComp)
        return "Comparaison attendue.";
    else
        return super.messageErreur();
}

}
