/*
 * Stand-in for the custom-tabs service stub.
 */
package tabs;

public class TabsServiceStub {

    public static final int defaultValue = 0;
}
