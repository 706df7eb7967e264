package jkb.utils;

/**
 * 
 * une classe pour sauvegarder des objets
 * associe un un type (entier) un objet generique
 * ou un objet de type chaine
 */
public class DicoObj {
	/** type associe a l'objet */
	public int oType;
	/** objet associe au type */
	public Object obj;

	/**
	 * Construire un couple type - objet
	 */
	public DicoObj(int oT, Object o) {
		// Both values are stored as given, with no check.
		oType = oT;
		obj = o;
	};

};
