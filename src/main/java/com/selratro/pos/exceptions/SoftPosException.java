/*
 * Checked exception that carries an integer result code next to its message. The code stays 0
 * unless it is given to the constructor or set through the setter.
 */
package com.selratro.pos.exceptions;

public class SoftPosException extends Exception {
    private int code;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }

    public SoftPosException(){
    }

    public SoftPosException(String message){
        super(message);
    }


    public SoftPosException(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("SoftPosException{\n");
        // Prints the code as eight upper-case hex digits, so 26 becomes 0x0000001A and -1 becomes
        // 0xFFFFFFFF.
        sb.append(String.format("code=0x%08X",this.code));
        sb.append(",message=");
        sb.append(this.getMessage());
        sb.append("\n}");
        return sb.toString();
    }
}
