/*
 * Callback contract for PDF interaction: receives the page number and two coordinate pairs for
 * single taps, double taps and long presses, plus error messages reported as plain strings.
 */
package com.ixtanex.openfire.reportwebview;

public interface DigitalizedEventCallback {
    String ERROR_OUTSIDE_HORIZONTAL = "ERROR_OUTSIDE_HORIZONTAL";
    String ERROR_OUTSIDE_VERTICAL = "ERROR_OUTSIDE_VERTICAL";


    void error(String message);


    void singleTapOnPdfPosition(int pageNumber, float positionX, float positionY, float positionInPageX, float positionInPageY);

    void doubleTapOnPdfPosition(int pageNumber, float positionX, float positionY, float positionInPageX, float positionInPageY);

    void longPressOnPdfPosition(int pageNumber, float positionX, float positionY, float positionInPageX, float positionInPageY);
}
