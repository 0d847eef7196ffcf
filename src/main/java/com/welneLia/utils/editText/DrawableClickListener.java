package com.welneLia.utils.editText;

public interface DrawableClickListener {

    enum Position {TOP, BOTTOM, LEFT, RIGHT}

    void onClick(Position target);
}
