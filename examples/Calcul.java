/*
 * Example of the jkb library: prints each expression of the command line with its value, or with
 * the error message and its position, as EvalStr.evalStr gives it. "-degre" as the first argument
 * evaluates the angles in degrees, otherwise they are in radians.
 */
import jkb.calkul.EvalStr;
import jkb.calkul.MathNode;

public class Calcul {

    public static void main(String[] args) {
        int mode = MathNode.mRadian;
        int debut = 0;
        if ((args.length > 0) && args[0].equals("-degre")) {
            mode = MathNode.mDegre;
            debut = 1;
        }
        for (int i = debut; i < args.length; i++)
            System.out.println(args[i] + " = " + EvalStr.evalStr(args[i], null, mode));
    }
}
