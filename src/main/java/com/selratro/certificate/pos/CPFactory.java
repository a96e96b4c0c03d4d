/*
 * Creates a CredentialsPosUtil and returns it only if native initialization with the given path
 * returns 0; otherwise it returns null.
 */
package com.selratro.certificate.pos;

public class CPFactory {
    public static CredentialsPosUtil createCP(String path) {
        CredentialsPosUtil makeCP = new CredentialsPosUtil();
        return makeCP.initialize(path) ? makeCP : null;
    }
}
