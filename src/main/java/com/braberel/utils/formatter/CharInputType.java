/*
 * Maps a character to an Android keyboard input type. Digits and 'd' give a numeric keyboard, 'Z',
 * 'A' and '%' give text with capitals, and any other character gives plain text.
 */
package com.braberel.utils.formatter;

import android.text.InputType;

public class CharInputType {
    public static int  getKeyboardTypeForNextChar(char nextChar){
        int inputType;
        if(Character.isDigit(nextChar)){
            inputType = InputType.TYPE_CLASS_NUMBER;
        }else if(nextChar=='Z'||nextChar=='A'||nextChar=='%'){
            inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_TEXT;
        }else if (nextChar == 'd'){
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else {
            inputType = InputType.TYPE_CLASS_TEXT;
        }
        return inputType;
    }
}
