package lqnstudio.commonquizlibrary.Activities.GameModes;

/**
 * Time challenge mode: the time is for the whole game, so when it runs out the game ends.
 */
public abstract class BaseTimeChallengeActivity extends BaseQuizActivity {

    @Override
    protected void onTimeOut() {
        runEndGameThread();
    }
}
