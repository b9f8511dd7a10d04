/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.lorvenex.sf.rwps;

public class tosimple {

}
