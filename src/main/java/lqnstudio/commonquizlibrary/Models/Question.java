package lqnstudio.commonquizlibrary.Models;

/** One question: its text, its right answer and three wrong options. */
public class Question {

    public final String question;
    public final String answer;
    public final String[] options;

    public Question(String question, String answer, String[] options) {
        this.question = question;
        this.answer = answer;
        this.options = options;
    }
}
