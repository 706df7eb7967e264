package jkb.geom;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Le plan gradu&eacute; est un plan muni des lignes de graduation et des axes du rep&egrave;re
 * cart&eacute;sien orthonormal direct.
 */
public class PlanGradu extends Plan {
  /** donne les graduations sur les axes. */
  public double xGrad ; 
  /** donne les graduations sur les axes. */
  public double yGrad;
  /** definit la couleur des axes. */
  public Color couleurAxes;
  /** definit la couleur des lignes du quadrillage. */
  public Color couleurQuadrillage;
  /** dit si l'on veut un quadrillage sur le plan. */
  public boolean optQuadrille;

  /** construit un PlanGradu individuel.	 */
  public PlanGradu() {
    super();
    couleurFond = Color.white;
    couleurAxes = Color.black;
    couleurQuadrillage = Color.lightGray;
    optQuadrille = true;
    xGrad = 1;
    yGrad = 1;
  } // PlanGradu()

  /**
   * dessine le fond du plan, puis le quadrillage si <b>optQuadrille</b> est vrai,
   * puis les axes du repere par un appel a la methode axes().
   */
  public void dessineFond(Graphics g) {
	    // The grid goes under the axes, so the axes are drawn last.
	    super.dessineFond(g);
	    if (optQuadrille) {quadrille(g);}
	    axes (g);
  }


  /** trace les axes du plan par appel de la primitive drawLine().
	 *  on trace egalement les graduations sur les axes.
   *   @param g le conteneur graphique.
	 */
    void axes(Graphics g) {
	  	int xGradW, yGradW;
	  	g.setColor (couleurAxes);

      // This uses the pen position shared with traceVers. Each axis starts with a move (0) before
      // its line (1).
      traceVers(g, xMin(), 0.0, 0);
      traceVers(g, xMax(), 0.0, 1);
      traceVers(g, 0.0, yMin(), 0);
      traceVers(g, 0.0, yMax(), 1);
	  	int pen = 2;
	  	// longueur d'une graduation: double de pen
	  	int PW = 2 * pen;
	  	// Each tick is 4 pixels long and centred on the axis.
	  	yGradW = yEcran(0) - pen;
	  	// xGrad and yGrad must be positive, or these loops never end. Starting at ±xGrad skips the
	  	// origin.
	  	for (double x = xGrad; x < xMax(); x += xGrad) {
	  		xGradW = xEcran(x);
	  		g.drawLine (xGradW, yGradW, xGradW, yGradW + PW);
	  	}
	  	for (double x = -xGrad; x > xMin(); x -= xGrad) {
	  		xGradW = xEcran(x);
	  		g.drawLine (xGradW, yGradW, xGradW, yGradW + PW);
	  	}
	  	xGradW = xEcran(0) - pen;
    	for (double y = yGrad; y < yMax(); y += yGrad) {
      		yGradW = yEcran (y);
    		g.drawLine (xGradW, yGradW, xGradW + PW, yGradW);
    	}
    	for (double y = -yGrad; y > yMin(); y -= yGrad) {
    		yGradW = yEcran(y);
    		g.drawLine (xGradW, yGradW, xGradW + PW, yGradW);
    	}
	}

	/**
	 * trace un quadrillage par appel de la primitive drawLine(), les lignes &eacute;tant
   * espac&eacute;es de <b>xGrad</b> et <b>yGrad</b>, &agrave; partir des axes dans les deux directions.
   * @param g le conteneur graphique.
   */
	void quadrille(Graphics g) {
		int xco, yco;
		g.setColor(couleurQuadrillage);
		int yEcranMin = 0;
		int yEcranMax = getHeight();

		for (double x = xGrad; x <  xMax(); x += xGrad) {
			xco = xEcran(x);
			g.drawLine(xco, yEcranMin, xco, yEcranMax);
		}
		for (double x = -xGrad; x > xMin(); x -= xGrad) {
			xco = xEcran(x);
			g.drawLine(xco, yEcranMin, xco, yEcranMax);
		}

		int xEcranMin = 0;
		int xEcranMax = getWidth();
		
		for (double y = yGrad; y < yMax(); y += yGrad) {
			yco = yEcran( y);
			g.drawLine( xEcranMin, yco, xEcranMax, yco);
		}
    	for (double y = -yGrad; y > yMin(); y -= yGrad) {
      		yco = yEcran(y);
	    	g.drawLine(xEcranMin, yco, xEcranMax, yco);
		}
	}
} // PlanGradu
