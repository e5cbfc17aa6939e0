// Stand-in for the hot-fix runtime's fixHelper (not served here): the method bodies are Java now, so there is nothing to bind.
package com.ali;

public class fixHelper {

    /** Called from class initialisers with the ids of the methods the runtime used to bind. */
    public static void fixfunc(int[] ids) {
    }
}
