// Stand-in for MuPDF's MuPDFCore (native PDF renderer, not served): the app only declares a field of this type.
package com.artifex.mupdfdemo;

public class MuPDFCore {
}
