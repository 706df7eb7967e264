package jkb.utils;

import java.awt.Color;

/**
 * Permet de decoder une chaine descriptive pour y retrouver une couleur
 * Parmi les couleurs proposees:
 * "NOIR".."CYAN","GRIS","GRISCLAIR","MAGENTA","BRUN","ROUGE","BLANC",
 * "JAUNE","VERT","VERTCLAIR","BLEUCLAIR","MAGENTACLAIR","CYANCLAIR"
 */
public class Couleurs {
	/** Retourner la couleur associee a la chaine de caracteres precisee */
	public static Color donneCouleur(String chaineCouleur) {
		// retourner la couleur specifiee
		if (chaineCouleur.compareTo("NOIR") == 0) return Color.black;
		// Plain names use 128 per channel, the CLAIR names use 255.
		if (chaineCouleur.compareTo("BLEU") == 0) return new Color(0,0,128);
		if (chaineCouleur.compareTo("CYAN") == 0) return new Color(0,128,128);
		if (chaineCouleur.compareTo("GRIS") == 0) return new Color(128,128,128);
		if (chaineCouleur.compareTo("GRISCLAIR") == 0) return new Color(192,192,192);
		if (chaineCouleur.compareTo("MAGENTA") == 0) return new Color(128,0,128);

		if (chaineCouleur.compareTo("BRUN") == 0) return new Color(128,128,0);
		// Names match exactly and case-sensitively, so the order of the tests does not matter.
		if (chaineCouleur.compareTo("ROUGECLAIR") == 0) return new Color(255,0,0);
		if (chaineCouleur.compareTo("ROUGE") == 0) return new Color(128,0,0);

		if (chaineCouleur.compareTo("BLANC") == 0) return Color.white;
		if (chaineCouleur.compareTo("JAUNE") == 0) return Color.yellow;

		if (chaineCouleur.compareTo("VERT") == 0) return new Color(0,128,0);
		if (chaineCouleur.compareTo("VERTCLAIR") == 0) return new Color(0,255,0);

		if (chaineCouleur.compareTo("BLEUCLAIR") == 0) return new Color(0,0,255);
		if (chaineCouleur.compareTo("MAGENTACLAIR") == 0) return new Color(255,0,255);
		if (chaineCouleur.compareTo("CYANCLAIR") == 0) return new Color(0,255,255);

		// An unknown name gives black, the same as "NOIR"; a null name throws
		// NullPointerException.
		return Color.black;
	}

}
