package jkb.geom;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Hashtable;

import jkb.calkul.MathNode;
import jkb.calkul.MathStr;
import jkb.utils.Div;

/**
 * La classe Courbe permet de dessiner une courbe parametree selon la formule X=f(T);Y=g(T),
 * en coordonnees cartesiennes parametrees, polaires ou cartesiennes.
 * Dans le cas des coordonees polaires, il s'agit d'expressions de la forme R=f(T)
 * <br><b>modele:</b> Plan.
 * <br><b>structure de donnees:</b> MathNode.
 */
public class Courbe {
	/** dessine en coordonnees cartesiennes. */
	public static final int cCart = 0;
	/** dessine en coordonnees polaires. */
	public static final int cPol = 1;
	/** dessine en coordonnees cartesiennes parametrees. */
	public static final int cParam = 2;
	/** courbe mal definie. */
	public static final int cErreur = 3;
	/** type de coordonnees. */
	public int cType;
	/** couleur du tracer. */
	public Color couleurTrace;
	/** pour repertorier les expressions qui ne donnent pas lieu a valeur.*/
	boolean erreurCalc=false;
	/** expression dont on cherche la valeur.*/
	public MathNode f1=null;
	/** deuxieme expression quand la courbe est une courbe parametree.*/
	public MathNode f2=null;
	/**valeur de T qui definit le debut du tracer.*/
	public double tMini=0;
/**valeur de T qui definit la fin du tracer.*/
	public double tMaxi=-1;
	public int nombrePoints = 500;
	/**
	 * When true, trace() resets tMini and tMaxi before each drawing. Y= curves get the visible x
	 * range and R= curves get a period search. X= curves keep their own limits.
	 */
	public boolean autoLimite=true;
	/** position du point en cours.*/
	double xu=0,yu=0;
	/** Constructeur d'un objet Courbe.
	 * @param s eqn=expression declarative, ex: "Y=2sin(X)"
	 * @param dico la table des symboles.
	 */
	public Courbe(String s, Hashtable dico) {
		// The type stays cErreur unless the text starts with R, X or Y and every expression it
		// needs parses.
		cType=cErreur;
		MathStr lex=new MathStr(s.toUpperCase(),";=");
		switch(lex.suivant) {
			case 'R':
				lex.lireSuivant();
				lex.passeEspaces();
				lex.lireSuivant();
				lex.passeEspaces();
				// T is put in the table before parsing so that the expression can refer to it.
				MathNode.defVar("T",0,dico);
				f1=lex.evalExp(dico,true);
				if (f1!=null) cType=cPol;
				break;
			case 'X':
				lex.lireSuivant();
				lex.passeEspaces();
				lex.lireSuivant();
				lex.passeEspaces();
				MathNode.defVar("T",0,dico);
				f1=lex.evalExp(dico,false);
				if (f1!=null) {
					// Three reads step over the text between the X part and the Y part, as in
					// "X=cos(T);Y=sin(T)".
					lex.lireSuivant();
					lex.passeEspaces();
					lex.lireSuivant();
					lex.passeEspaces();
					lex.lireSuivant();
					lex.passeEspaces();
					f2=lex.evalExp(dico,true);
					// Parametric curves get -10..10 as their default range.
					if (f2!=null) {cType=cParam; tMini=-10; tMaxi=10;}
				}
				break;
			case 'Y': 
				lex.lireSuivant();
				lex.passeEspaces();
				lex.lireSuivant();
				lex.passeEspaces();
				MathNode.defVar("X",0,dico);
				f1=lex.evalExp(dico,true);
				if (f1!=null) cType=cCart;
				break;
		} // fin switch
		erreurCalc=false;
		couleurTrace=Color.black;
	} // fin Courbe(String, Hashtable)
	
	
	/** calcule (Xu,Yu) qui est la position du point courbant.
	 * Les valeurs calculees sont dans les champs xu et yu.
	 * @param t parametre independant.
	 * @param dico la table des symboles.
	 */
	public void calcXY(double t, Hashtable dico) {
		erreurCalc=false;
		if (cType==cCart) {
			MathNode.defVar("X",t,dico);
			xu=t;
			yu=f1.donneValeur();
			erreurCalc=Div.errCalc(yu);
		}else if (cType==cPol) {
			MathNode.defVar("T",t,dico);
			double r=f1.donneValeur();
			erreurCalc=Div.errCalc(r);
			// On error, xu and yu keep the previous point's values, so callers must test
			// erreurCalc.
			if (!erreurCalc) {
				xu=r*Math.cos(t);
				yu=r*Math.sin(t);
			}
		}else if (cType==cParam) {
			MathNode.defVar("T",t,dico);
			xu=f1.donneValeur();
			erreurCalc=Div.errCalc(xu);
			if (!erreurCalc) {
				yu=f2.donneValeur();
				erreurCalc=Div.errCalc(yu);
			}
		}
	} // fin calcXY(double, Hashtable)
	
	/** calcule des limites pour le parametre "t".
	 * Les limites sont les attributs tMini,tMaxi.
	 * @param p   le plan sur lequel est trace la courbe.
	 * @param dico la table des symboles.
   * 
	 */
	public void defLimites(Plan p, Hashtable dico){
		boolean plafond=true;
		if (cType==cCart) {
			tMini=p.xMin();
			tMaxi=p.xMax();
		}else if (cType==cPol) {
			/* recherche d'une periode multiple de 2PI.*/
			tMaxi=0.0;
			//valeur possible 0.5 pour commencer:
			double t=0.5, r1, r2;
			MathNode.defVar("T",t,dico);
			r1=f1.donneValeur();
			if (!Div.errCalc(r1)) {
				// This looks for the first whole number of turns after which R(0.5) returns within
				// 1e-6, up to about 50 turns. For R=sin(T/2) it stops with tMaxi=4π.
				do {
					tMaxi += 2*Math.PI;
					t += 2*Math.PI;//periode
					MathNode.defVar("T",t,dico);
					r2=f1.donneValeur();
					plafond = !Div.errCalc(r2);
				} while ((Math.abs(r1-r2) > 0.000001) & (tMaxi < 100*Math.PI) & plafond);
			}//fin if par rapport a R(0.5)
			//cas extremes:
			if (!plafond) {
				tMini=-50*Math.PI;
				tMaxi= 50*Math.PI;
			} else {tMini=0.0;}
		} //fin if polaire	
	} // fin defLimites(Plan, Hashtable)


	/** trace la courbe.
	 *  @param g le graphisme ou l'on trace la courbe;
	 *  @param p le plan de travail;
	 *  @param dico la table des symboles.
	 */
	public void trace(Graphics g, Plan p, Hashtable dico) {
		if (cType==cErreur) {
			g.drawString ("Courbe mal d\u00e9finie.", 10, 10);
			return;
		}
		// modeAngle is static and shared. It is set to radians while drawing and put back
		// afterwards.
		int sauveEA=MathNode.modeAngle;
		MathNode.modeAngle=MathNode.mRadian;
		int etat=0;
    //0 en dehors du plan dessinable;
    //1 a l'interieur;
    //2 a l'exterieur mais avec un point a l'interieur.
		g.setColor(couleurTrace);
		if (autoLimite) defLimites(p, dico);
		double t=tMini;
		double dt=(tMaxi-tMini)/nombrePoints;
		do {
			calcXY(t, dico);
			if (!erreurCalc) {
				switch (etat){
					case 0: 
						p.traceVers(g,xu,yu,0);
						if (p.dedans(xu,yu)) etat=1;
						else etat=2;
						break;
					case 1:
						p.traceVers(g,xu,yu,1);
						if (!p.dedans(xu,yu)) etat=2;
						break;
					// Points outside the window only move the pen. The segment back inside is
					// drawn when the curve re-enters.
					case 2:
						if (p.dedans(xu,yu)) {etat=1;p.traceVers(g,xu,yu,1);}
						else p.traceVers(g,xu,yu,0);
						break;
				} //fin switch
			} else {
				// An invalid point resets the state, so the next valid point only moves the pen
				// and the curve breaks across the gap.
				etat=0;
			} //fin if (!erreurCalc)
			t+=dt;
		} while(t<tMaxi+dt);
		MathNode.modeAngle=sauveEA;
	} //fin trace(Graphics, Plan,Hashtable)
	
} //fin Courbe
