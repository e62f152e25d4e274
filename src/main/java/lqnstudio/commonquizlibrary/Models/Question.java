package lqnstudio.commonquizlibrary.Models;

/** One question: its text, its right answer and three wrong options. */
public class Question {

    public final String _question;
    public final String _answer;
    public final String[] _options;

    public Question(String question, String answer, String[] options) {
        _question = question;
        _answer = answer;
        _options = options;
    }
}
