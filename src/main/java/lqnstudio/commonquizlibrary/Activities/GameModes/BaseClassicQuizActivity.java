package lqnstudio.commonquizlibrary.Activities.GameModes;

/**
 * Classic mode: a question whose time runs out is missed, and the game goes on to the next one.
 */
public abstract class BaseClassicQuizActivity extends BaseQuizActivity {

    @Override
    protected void onTimeOut() {
        runLoadingNewQuestionThread(true);
        runCountDownTimerThread(false);
    }
}
