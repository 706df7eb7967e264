package jkb.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Permet de lire un fichier de donnees comme une seule et unique chaine
 */
public class FileStr {
    /**
     * Only the static method is meant to be used.
     */
    private FileStr() {
	}
    public static String lireChaineFichier(URL urlFichier) {
		// initialiser la chaine resultat
		String str = "";
		
		// le flux se ferme aussi quand la lecture echoue
		try (BufferedReader in = new BufferedReader( new InputStreamReader( urlFichier.openStream() )))
		{
			// lire la chaine d'un seul coup
			String s = "";
			// Uses the platform default charset; lines starting with ';' are dropped and every
			// kept line ends with "\n".
			while (null != ( s = in.readLine() ))
			{
				// ajouter la chaine si pas commentaire (;comment)
				if (!s.startsWith(";"))
					str += s + "\n";
			} 
		}
		catch (Exception e)
		{
			// Any failure to open or read gives null, not "", while an empty file gives "".
			str = null;
		}
		
		return str;
    }
}
