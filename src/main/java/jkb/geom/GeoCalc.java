package jkb.geom;

/** La classe GeoCalc offre des methodes de calcul geometrique.<br>
 * <b> attribut de classe: </b>  zero constitue le seuil sous lequel un nombre est considere comme egal a zero.
 */
public class GeoCalc {
  /**
   * This is public and mutable: changing it alters estNul everywhere, including the line cases of
   * Plan.afficheDroite.
   */
  public static double zero = 0.00000001;

  /**
   * The class has only static methods and is never instantiated.
   */
  private GeoCalc() {}
    
	/** recadre le reel x qui peut se trouver en dehors de la classe int, 
	 * associe -infini a Integer.MIN_VALUE et +infini a Integer.MAX_VALUE; un nombre 
	 * compris entre -infini et +infini est simplement arrondi a l'entier le plus proche.
	 * @param x introduit le nombre a recadrer.
	 * @return le nombre x, tronque ou arrondi selon sa grandeur.
	 */
	public static final int recadre(double x) {
		// NaN fails both tests and maps to Integer.MIN_VALUE, while 3e9 gives Integer.MAX_VALUE.
		if (Math.abs(x)<Integer.MAX_VALUE)  return (int)Math.round(x);
		else {if (x>0) return Integer.MAX_VALUE; else return Integer.MIN_VALUE;}
	} // recadre(double)
	
	/**
	 * teste si un nombre est nul.
	 * @param reel est le nombre a tester.
	 * @return vrai si ce nombre est essentiellement nul, c'est-a-dire plus petit
     * que la variable de classe zero.
	 */
	public static final boolean estNul(double reel) {
		if (Math.abs(reel) < zero) return true; else return false;
	} // estNul(double)
	
	/** calcule la distance entre les points p1 et p2.
	 * @param x1 premiere composante de p1;
	 * @param y1 deuxieme composante de p1;
	 * @param x2 premiere composante de p2;
	 * @param y2 deuxieme composante de p2.
	 * @return la distance euclidienne ||p1-p2||.
	 */
	public static final double dist(double x1, double y1, double x2, double y2){
		return Math.sqrt( (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2) );
	} // dist(double, double, double, double)
	
	/** calcule l'angle du vecteur p1p2 par rapport a l'horizontale.
	 * @param x1 premiere composante de p1;
	 * @param y1 deuxieme composante de p1;
	 * @param x2 premiere composante de p2;
	 * @param y2 deuxieme composante de p2.
	 * @return l'angle du vecteur p1p2 par rapport a l'horizontale.
	 */
	public static final double theta(double x1, double y1, double x2, double y2) {
		double angle=0;
		if (x1==x2)  {
			// Identical points count as pointing up.
			if (y2 >= y1) angle=Math.PI/2; 
			else angle=3*Math.PI/2;
		} else {
			// atan puis ajustement selon le quadrant
			angle=Math.atan((y1-y2)/(x1-x2));
			if (x2 >= x1) {
				if (angle < 0) angle=2*Math.PI + angle;
			} else {
				angle=Math.PI + angle;
			}
		} // fin de if
		return (angle);
	} //fin d'angle

} // class GeoCalc
