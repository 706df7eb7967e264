package jkb.utils;

import java.util.StringTokenizer;

/**
 * Tokenizer specialise dans le traitement des chaines definissant des
 * formes.<BR>
 * Les chaines sont des sequences de caracteres contenus entre double-quotes,
 * c'est a dire comme "ceci et cela".<BR>
 */
public class ComStr extends StringTokenizer {
	/** la chaine est terminee par un caractere nul */
	public static final char carFin = '\0';

	/** code d'erreur d'analyse de chaine - initialement pas d'erreur */
	public int codeErreur = 0;

	/** le caractere suivant dans la chaine */
	public char suivant;
	/** le mot courant */
	public String motCourant;

	/** le numero de la ligne courante */
	public int numLigne;
	/** le numero de la colonne courante */
	public int numColonne;

	/**
	 * Cree le tokenizer de chaine
	 * @param composants La chaine a traiter
	 */
	public ComStr(String composants) {
		// With the default separators, spaces and newlines are dropped rather than returned as
		// words, so a newline never reaches lireSuivant and numLigne stays 0.
		super(composants);

		// initialiser les compteurs
		numLigne = 0;
		numColonne = 0;
	
		// lire le premier mot
		lireSuivant();
	}

	/**
	 * Cree le tokenizer de chaine
	 * @param composants La chaine a traiter
	 * @param separateurs Les separateurs, rendus aussi comme mots
	 */
	public ComStr (String composants, String separateurs) {
		// Separators come back as words here, so newline words advance numLigne; numColonne starts
		// at 0 from its field default.
		super(composants, separateurs, true);
		
		// initialiser les compteurs
		numLigne = 0;

		// lire le premier mot
		lireSuivant();
	}

	/**
	 * Signaler une erreur (seule la premiere est retenue, 0 l'efface)
	 * @param code Code de l'erreur
	 */
	public void marqueErreur(int code) {
		// Zero clears the error; otherwise only the first nonzero code is kept until cleared.
		if (code == 0) {
			codeErreur = 0;
		} else if (codeErreur == 0) {
			codeErreur = code;
		}
	}

	/**
	 * Shows 1-based positions and restores both counters, e.g. line 0, column 5 gives " (1,6) ".
	 */
	public final String posErreur() {
	
		// rajouter 1 au numero colonne pour avoir qqchose comme
		// une liste de mots
		numLigne++;
		numColonne++;
		String ret = " ("+numLigne+","+numColonne+") ";
	
		numLigne--;
		numColonne--;
		return ret;
	}
	/**
	 * @return la chaine decrivant l'erreur s'il y en a une
	 */
	public String messageErreur() {
		if (codeErreur == 0) {
			return "OK";
		}
		return "Erreur "+codeErreur+posErreur();
	}

	/**
	 * Passe au mot suivant
	 */
	public void lireSuivant() {
		if (hasMoreTokens()) {
		
			motCourant = nextToken();

			// StringTokenizer never returns an empty word, so charAt(0) is always valid here.
			suivant = motCourant.charAt(0);
			if (suivant == '\n') {
				numLigne++;
				numColonne = 0;
			} else {
				// Column counts characters up to the end of the current word.
				numColonne += motCourant.length();
			}
		} else {
			// At the end, suivant becomes carFin, which stops every reading loop.
			motCourant = "";
			suivant = carFin;
		}
	}

	/**
	 * Passer les espaces, retours chariot et caracteres 'new line'.
	 */
	public void passeEspaces() {
		while (suivant == ' ' || suivant == '\r' || suivant == '\n') {
			lireSuivant();
		}
	}

	/**
	 * Lire une chaine de caracteres delimitee par des "".<BR>
	 * Note: ne peut comporter un caractere "EOL".
	 */
	public String lireChaine() {
		passeEspaces();
		String nom = "";

		// Without an opening quote, nothing is consumed and "" is returned.
		if (suivant == '\"') {
			// c'est bien une chaine !
			lireSuivant();
			// An unterminated string returns what was gathered up to the newline or the end.
			while (suivant != '"' && suivant != '\n' && suivant != carFin) {
				nom = nom + motCourant;
				lireSuivant();
			}
			// Skips the closing quote, or the newline that stopped the loop.
			lireSuivant();
			passeEspaces();
		}

		return nom;
	}
};

//*** fin de la classe ComStr ***
