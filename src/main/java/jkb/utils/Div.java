package jkb.utils;

import java.awt.Toolkit;

/**
 * Pour inclure quelques fonctions indispensables a mon aise
 */
public class Div {
	/** emettre un bip sonore */
	public static void bip() {
		Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Convertir un nombre reel en chaine
	 * @param nb Le reel a convertir
	 * @param deci le nombre de decimales
	 */
	public final static String DoubleToStr(double nb, int deci) {
		// d fits an int only for deci up to 9; a negative deci gives d = 1.
		int d=1;
		
		// calculer le facteur sous la forme 10^deci
		for (int i=1; i<=deci; i++) d *= 10;
		
		// arrondir, transformer en chaine, et rendre la chaine
		String rep = new Double(Math.round(nb*d)/(1.0*d)).toString();

		// enlever si besoin la virgule et trainee eventuelle
		if (rep.endsWith(".0")) 
			rep = rep.substring(0,rep.length()-2);
		
		// For example, (2.456, 2) gives "2.46" and (3.0, 2) gives "3".
		return rep;
	}

	/**
	 * Signale une erreur d'evaluation d'une formule de calcul<br>
	 * L'evaluation renvoit une valeur infinie (19/0) ou NaN (0/0)
	 */
	public final static boolean errCalc(double v) {
	  // True for NaN and for either infinity.
	  return Double.isNaN(v) || Double.isInfinite(v);
	}
};
