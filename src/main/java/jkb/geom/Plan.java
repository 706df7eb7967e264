package jkb.geom;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * La classe Plan d&eacute;finit un plan dessinable (typiquement les fen&ecirc;tres de g&eacute;om&eacute;trie dynamique).
 * Il permet d&rsquo;y d&eacute;finir un rep&egrave;re.
 */
public class Plan extends Canvas {
  	/** abscisse &agrave; laquelle se situe le bord gauche du plan. */
  	private double xgFen;
  	/** abscisse &agrave; laquelle se situe le bord droit du plan. */
  	private double xdFen;
  	/** ordonn&eacute;e la plus basse. */
  	private double ybFen;
  	/** ordonn&eacute;e la plus haute. */
  	private double yhFen;
  	/** echelle horizontale.*/
  	protected double unX;
  	/** echelle verticale.*/
  	protected double unY;
  	// valeurs de courant:
    private static final String FONTE_TEXTE = "Helvetica";
  	/**
  	 * This pen position is shared by every traceVers call, for curves and axes alike. Each
  	 * polyline must begin with a call using 0.
  	 */
  	private int xcur = 0;
  	private int ycur = 0;
    /**
     * This is the size of the current buffer; a change makes donneCG create a new image.
     */
    private int oldWidth = 0;
    private int oldHeight = 0;
  	/** image tampon pour la technique du double tampon graphique.*/
  	public Image img;
  	/** valeur par defaut de l'echelle unX (et unY).*/
  	public static double defUnX = 20.0;
  	
  /** couleur du fond. */
  	public Color couleurFond;

	/** cree un Plan individuel. */
  	public Plan() {
    	super();
    	// The size must be set before the window is computed from it. At 20 pixels per unit, 200
    	// pixels give -5 to 5 on both axes.
    	setSize(200, 200);
    	couleurFond = Color.white;
    	unX = defUnX;
    	unY = defUnX;
    	fenetreOrthoCentre(defUnX);
    	setFont(new Font(FONTE_TEXTE, Font.BOLD, 12));
      img = null;
	} // Plan()
	
	/** evite d'effacer le fond a chaque utilisation.
	 */
	public void update(Graphics g){ paint(g); }
	
  	/** retourne le conteneur graphique du tampon buffer,
   * et cree cet objet img s'il n'existe pas.
   */
  	public Graphics donneCG(){
  		// createImage gives null while the component is not displayable, so this needs a shown
  		// component. Each call returns a new Graphics, which the caller disposes.
  		if ((img == null)||(oldWidth != getSize().width)||(oldHeight != getSize().height)) {
  		  oldWidth = getSize().width;
  		  oldHeight = getSize().height;
  			img = createImage(oldWidth, oldHeight);
  		} 
  		return img.getGraphics();
  	} // donneCG()
	
  	/** trace l'image dans le conteneur graphique de la fenetre. */
  	public void paint(Graphics g) {
    	// With no buffer yet, only the background is painted.
    	if(img != null) g.drawImage(img, 0, 0, this);
      	else dessineFond(g);
  	} // paint(Graphics)
	
  	/** dessine le fond du plan.
   *  @param g le conteneur graphique. */
  	public void dessineFond(Graphics g) {
	    g.setColor (couleurFond);
	    g.fillRect( 0, 0, getSize().width, getSize().height);
  	} // dessineFond(Graphics)

  	/** donne la plus petite abscisse visible dans la fenetre. */
  	public final double xMin() { return (xgFen);}

  	/** donne la plus grande abscisse visible dans la fenetre. */
  	public final double xMax() { return (xdFen);}

  	/** donne la plus petite ordonnee visible dans la fenetre. */
  	public final double yMin() { return (ybFen);}

  	/** donne la plus grande ordonnee visible dans la fenetre. */
  	public final double yMax() { return (yhFen);}

  	/** donne l'abscisse x d'un pixel (coordonnees ecran). */
  	public final double xMath( int x) {return x/unX + xgFen;}

  	/** donne l'ordonnee y d'un pixel (coordonnees ecran). */
  	public final double yMath( int y) {return(yhFen - y/unY);}

  	/** donne l'abscisse x reelle du point x en coordonnees ecran. */
  	public final int xEcran(double x) {return GeoCalc.recadre((x-xgFen)*unX);}

  	/** donne la ordonnee y reelle du point y en coordonnees ecran. */
  	public final int yEcran(double y) {return GeoCalc.recadre( (yhFen - y)*unY );}

  	/** donne la longueur reelle du pas de echelle. */
  	public final double unPixelX() {return 1.0/unX;}

  	/** donne la longueur reelle du pas de echelle. */
  	public final double unPixelY() {return 1.0/unY;}

  	/** definit les coordonnees de la fenetre graphique.
   * @param gauche  abscisse &agrave; laquelle commence le graphique.
   * @param droite  abscisse &agrave; laquelle finit le graphique.
   * @param bas     ordonnee la plus basse du graphique.
   * @param haut    ordonnee la plus haute du graphique.
   */
  	public void fenetre (double gauche, double droite, double bas, double haut){
  		xgFen = gauche;
  		xdFen = droite;
  		ybFen = bas;
  		yhFen = haut;
  		// The scale comes from the current pixel size, so it must be recomputed after a resize.
  		// Equal bounds give an infinite scale.
  		unX = getSize().width/(xdFen - xgFen);
  		unY = getSize().height/(yhFen - ybFen);
  	} // fenetre(double, double, double, double)

  	/** definit une fenetre orthonormee centree (0,0) d'echelle unX = unY.
   * @param _unx est la taille de une unite en pixel (a la fois vertical et horizontal).
   */
  	public void fenetreOrthoCentre (double _unx){
  		double x = getSize().width / (2.0*_unx);
  		double y = getSize().height / (2.0*_unx);
  		fenetre ( -x, x, -y, y);
  	} // fenetreOrthoCentre

  	/**
   * definit une fenetre orthonormee de bord gauche x0 et de bord bas y0 d'echelle unX = unY.
   * @param _unx   est la taille de une unite en pixel (a la fois verticale et horizontale).
   * @param _x0    abscisse du bord gauche du plan.
   * @param _y0    ordonnee du bord bas du plan.
   */
  	public void fenetreOrtho (double _unx, double _x0, double _y0){
  		// The left and bottom edges stay fixed; the right and top edges follow from the pixel
  		// size.
  		fenetre (_x0,
      _x0+getSize().width/_unx,
      _y0,
      _y0+getSize().height/_unx);
  	} // fenetreOrtho()

  	/** dit si le point (x,y) est a l'interieur de la fenetre du plan. */
  	public boolean dedans( double x, double y) {
  		// Points on the edges count as inside.
  		return  ( (x>=xMin()) && (x<=xMax()) && (y<=yMax()) && (y>=yMin()) );
  	} // dedans()

  	/**
   * affiche un signe + aux coordonnees RELLES (x,y) et y ecrit "texte".
   * @param g le conteneur graphique.
   * @param x abscisse du point.
   * @param y ordonnee du point.
   * @param filet taille du texte.
   */
  	public void affichePoint(Graphics g, double x,double y,String texte,Color coul, int filet) {
    	int X = xEcran(x);
    	int Y = yEcran(y);
    	g.setColor( coul);
    	g.drawLine( X-2, Y, X+2, Y);
    	g.drawLine( X, Y-2, X, Y+2);
	    if (texte!= null) {
  			Font f = new Font( FONTE_TEXTE, Font.BOLD, filet);
  			g.setFont( f);
	      	FontMetrics fm = g.getFontMetrics(f);
      		int L = fm.stringWidth(texte);
	      	int H = fm.getHeight();
	      	// The label goes right of the cross for x>=0 and left of it otherwise. It goes below
	      	// the point when y<0.
	      	if (x >= 0) X = X+4; else X = X - L - 4;
      		if (y < 0) Y = Y+H-4;
	      	g.drawString( texte, X, Y);
    	}
  	} // affichePoint()
	
  	/**
   * affiche "texte" &agrave; la place du point aux coordonn&eacute;es R&Eacute;ELLES (x,y).
   * @param g le conteneur graphique,
   * @param x l'abscisse du point.
   * @param y l'ordonnee du point.
   * @param texte le texte &agrave; afficher.
   * @param coul la couleur d'affichage.
   * @param tail la taille des lettres.
   */
  	public void afficheTexte(Graphics g, double x, double y, String texte, Color coul, int tail) {
    	int gx = xEcran(x);
    	int gy = yEcran(y);
    	g.setColor( coul);
    	g.setFont(new Font( FONTE_TEXTE, Font.BOLD, tail));
    	g.drawString(texte, gx, gy);
  	} // afficheTexte()
	
  	/**
   * trace la droite d'equation a*x + b*y + c = 0.
   * @param g le conteneur graphique.
   * @param a coefficient de x;
   * @param b coefficient de y;
   * @param c coefficient constant.
   */
  	public void afficheDroite(Graphics g, double a, double b, double c, Color coul) {
    	int[] Gx={0,0}, Gy={0,0};
    	int k=0;// ==> index des points trouves, donc egalement nb de points

    	// When b is near 0, this draws a vertical line x=-c/a over the full height. When a is near
    	// 0, it draws a horizontal line over the full width.
    	if (GeoCalc.estNul(b)) { Gx[0] = xEcran(-c/a); Gy[0]=0; Gx[1]=Gx[0]; Gy[1]=getSize().height; k=2;
    	} else if(GeoCalc.estNul(a)) { Gy[0]=yEcran(-c/b); Gx[0]=0; Gy[1]=Gy[0]; Gx[1]=getSize().width; k=2;
		} else {
      		// abscisse du point d'intersection avec le bord gauche du plan:
      		double xx=xgFen;
	      	double yy=(-c - a*xx)/b;
      		// y-t-il intersection avec ce cote gauche du plan?
      		if ((yy>=ybFen) && (yy<=yhFen)) {
       			Gx[k] = xEcran(xx);
      			Gy[k] = yEcran(yy);
      				k++;
      		} 
      		xx=xdFen;
      		yy=(-c-a*xx)/b;
      		if((yy>=ybFen) && (yy<=yhFen)){
      			Gx[k] = xEcran(xx);
      			Gy[k] = yEcran(yy);
      			k++;
      		}
      		if (k<2) {
      			yy=ybFen;
      			xx=(-c - b*yy)/a;
      			// les coins sont deja comptes avec les bords gauche et droit
      			if ((xx>xgFen) && (xx<xdFen)) {
      				Gx[k] = xEcran(xx);
	      			Gy[k] = yEcran(yy);
    	  			k++;
      			}
	      		if (k<2) {
    	  			yy=yhFen;
      				xx=(-c - b*yy)/a;
      				if ((xx>xgFen)&&(xx<xdFen)) {
      					Gx[k] = xEcran(xx);
      					Gy[k] = yEcran(yy);
      					k++;
      				}
      			}
      		}
      	} //cas general
    	// With fewer than two crossings, the line misses the window and nothing is drawn.
    	if (k==2) {
    		g.setColor( coul);
			g.drawLine(Gx[0], Gy[0], Gx[1], Gy[1]);
    	}
  	} // afficheDroite()

	/** trace le cercle de centre (x,y) et de rayon r. */
  	public void afficheCercle(Graphics g, double x, double y, double r, Color coul) { 
    	int centrePaneX = xEcran(x);
    	int centrePaneY = yEcran(y);
    	// The radius is scaled by unX alone, so the oval is round on screen even when unY differs.
    	int   rInt = GeoCalc.recadre (r * unX);
    	g.setColor (coul);
      	g.drawOval(centrePaneX - rInt, centrePaneY - rInt, 2*rInt, 2*rInt);
  	} // afficheCercle()

	/** trace le segment AB dont les coordonnees sont des coordonnees mathematiques.*/
  	public void afficheSegment( Graphics g, double xA, double yA, double xB, double yB, Color coul){ 
    	int gAx = xEcran (xA);
    	int gAy = yEcran (yA);
    	int gBx = xEcran (xB);
    	int gBy = yEcran (yB);
    	g.setColor( coul);
    	g.drawLine(gAx, gAy, gBx,gBy);
  	} // afficheSegment()
	/** trace un segment de droite depuis le pixel precedent
   * vers le point d'abscisse x (coordonnees mathematiques) et d'ordonnee y.
   * "oneLine" vaut 0 si c'est le premier point d'une suite, 1 si c'est la suite.
   * @param g le conteneur graphique;
   * @param x l'abscisse du point d'arrivee (aux coordonnees mathematiques).
   * @param y l'ordonnee du point d'arrivee (aux coordonnees mathematiques).
   * @param oneLine 0,  si ce directive trace indique seulement la valeur
   *                      courante du dessin sans tracer un segment;
   *                1, si l'on veut tracer la ligne.
   */
  	public void traceVers(Graphics g, double x, double y, int oneLine) {
    	// transformation coordonnees mathematiques --> pixels:
	    int X = xEcran(x);
    	int Y = yEcran(y);
    	// si l'on veut tracer une ligne, on mene le trait de la position courante
    	// vers la nouvelle position demandee:
    	if (oneLine==1) g.drawLine(xcur,ycur,X,Y);
    	// dans tous les cas, X et Y deviennent la position courante :
    	xcur=X; ycur=Y;
  	} // traceVers(Graphics, double, double, int)
} // Plan
