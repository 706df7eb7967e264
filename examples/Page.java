/*
 * Stand-in for the web page that holds the applet: no host here runs a page's script with an
 * applet, so this program plays the page's part. It creates the real traceur, gives it the
 * name=value arguments of its command line as parameters, starts it as a browser's plug-in does,
 * then calls efface, ajoute EXPR, trace EXPR or zoom K for each line read on standard input.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;

public class Page {

    public static void main(String[] args) throws Exception {
        //*_______ parametres de la page
        final Hashtable<String, String> params = new Hashtable<>();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0)
                params.put(a.substring(0, i), a.substring(i + 1));
        }

        traceur applet = new traceur();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) {}
        });

        Frame cadre = new Frame("traceur");
        cadre.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        cadre.add(applet);
        cadre.setSize(400, 300);
        applet.init();
        cadre.setVisible(true);
        applet.start();

        //*_______ appels du script de la page
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String ligne;
        while ((ligne = in.readLine()) != null) {
            ligne = ligne.trim();
            if (ligne.equals("efface"))
                applet.efface();
            else if (ligne.startsWith("ajoute "))
                applet.ajoute(ligne.substring(7).trim());
            else if (ligne.startsWith("trace "))
                applet.trace(ligne.substring(6).trim());
            else if (ligne.startsWith("zoom "))
                applet.zoom(Double.parseDouble(ligne.substring(5).trim()));
        }
    }
}
