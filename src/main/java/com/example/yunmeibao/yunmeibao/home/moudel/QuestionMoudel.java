/*
 * Holds one quiz question for QuestionAdapter. The text and options are fixed once it is built;
 * the answered flag in isTrue is the only field that changes, through setTrue.
 */
package com.example.yunmeibao.yunmeibao.home.moudel;

/**
 * One quiz question. trueAnwser is the number of the right option; isTrue is "1" once it was
 * answered right, else "0".
 */
public class QuestionMoudel {

    private final String question;
    private final String answer1;
    private final String answer2;
    private final String answer3;
    private final String trueAnwser;
    /**
     * Not final, so that setTrue can record a right answer after the question is built.
     */
    private String isTrue;

    public QuestionMoudel(String question, String answer1, String answer2, String answer3, String trueAnwser, String isTrue) {
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.trueAnwser = trueAnwser;
        this.isTrue = isTrue;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getTrueAnwser() {
        return trueAnwser;
    }

    /**
     * Returns the String flag, not a boolean; QuestionAdapter compares it with "1".
     */
    public String isTrue() {
        return isTrue;
    }

    public void setTrue(String isTrue) {
        this.isTrue = isTrue;
    }
}
