package lqnstudio.commonquizlibrary.Activities.GameModes;

/**
 * Sudden death mode: a missed question ends the game, and stat2 keeps the mode's name.
 */
public abstract class BaseSuddenDeathActivity extends BaseQuizActivity {

    @Override
    protected void onTimeOut() {
        runEndGameThread();
    }

    @Override
    protected void showCorrectCount() {
    }
}
