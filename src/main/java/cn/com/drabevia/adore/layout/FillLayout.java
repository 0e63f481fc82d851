/*
 * Layout subclass adding only a public no-argument constructor to Layout.
 */
package cn.com.drabevia.adore.layout;

public class FillLayout extends Layout{

    public FillLayout(){}

}
