/*
 * Checks jkb.utils: ComStr reading of quoted strings and marking of errors, Couleurs names,
 * FileStr reading a file without its comment lines, and Div number formatting with errCalc.
 */
package jkb.utils;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void litLesChainesEtPlaceLesErreurs() {
        ComStr c = new ComStr("  \"le mot\" reste", "\" ");
        assertEquals("le mot", c.lireChaine());
        assertEquals("reste", c.motCourant);
        assertEquals("", new ComStr("sans", "\" ").lireChaine());
        // A newline among the separators ends an unclosed string, and reading resumes at the next
        // word.
        c = new ComStr("\"ouverte\nsuite", "\"\n");
        assertEquals("ouverte", c.lireChaine());
        assertEquals("suite", c.motCourant);
        assertEquals("ouverte", new ComStr("\"ouverte", "\"").lireChaine());
        assertEquals("OK", c.messageErreur());
        c.marqueErreur(5);
        c.marqueErreur(7);
        assertEquals("Erreur 5 (2,6) ", c.messageErreur());
        assertEquals("Erreur 5 (2,6) ", c.messageErreur());
        c.marqueErreur(0);
        assertEquals(0, c.codeErreur);
    }

    @Test
    public void couleursParLeurNom() {
        assertEquals(new Color(128, 0, 0), Couleurs.donneCouleur("ROUGE"));
        assertEquals(new Color(255, 0, 0), Couleurs.donneCouleur("ROUGECLAIR"));
        assertEquals(new Color(0, 128, 0), Couleurs.donneCouleur("VERT"));
        assertEquals(Color.white, Couleurs.donneCouleur("BLANC"));
        // Names are case-sensitive, and the lowercase name gives black.
        assertEquals(Color.black, Couleurs.donneCouleur("rouge"));
    }

    @Test
    public void litUnFichierSansSesCommentaires() throws Exception {
        File f = File.createTempFile("donnees", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // Only lines starting with ';' at column 0 are dropped. Each kept line ends with a
        // newline, and a missing file gives null.
        w.write("; commentaire\nY=X\n  ; garde\n;\nR=2");
        w.close();
        assertEquals("Y=X\n  ; garde\nR=2\n", FileStr.lireChaineFichier(f.toURI().toURL()));
        f.delete();
        assertNull(FileStr.lireChaineFichier(f.toURI().toURL()));
    }

    @Test
    public void nombresEnTexte() {
        assertEquals("2.46", Div.DoubleToStr(2.456, 2));
        // Trailing zeros are dropped, so 3.0 prints as 3.
        assertEquals("3", Div.DoubleToStr(3.0, 2));
        assertEquals("-0.33333333", Div.DoubleToStr(-1.0 / 3, 8));
        assertTrue(Div.errCalc(Double.NaN) && Div.errCalc(1 / 0.0) && Div.errCalc(-1 / 0.0));
        assertFalse(Div.errCalc(1e300));
    }
}
