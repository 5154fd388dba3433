package com.example.yunmeibao.yunmeibao.weight;

/**
 * A row of the factory list: its picture resource, its name and the letter it is sorted under.
 */
public class ItemBean {

    private final int pic;
    private String name;
    private String letters;

    public ItemBean(int pic, String name) {
        this.pic = pic;
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
