/*
 * Game modes, each holding the string resource id of its display name; screens pass a mode by
 * name() and restore it with valueOf.
 */
package lqnstudio.commonquizlibrary.Constants;

import lqnstudio.commonquizlibrary.R;

public class Enums {

    public enum GameModes {
        CLASSIC(R.string.classic_mode),
        SUDDEN_DEATH(R.string.sudden_death_mode),
        TIME_CHALLENGE(R.string.time_challenge_mode);

        public final int label;

        GameModes(int label) {
            this.label = label;
        }
    }
}
