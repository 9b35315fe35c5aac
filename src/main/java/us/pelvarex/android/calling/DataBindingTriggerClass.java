/*
 * An empty public class that declares no fields, methods or constructors.
 */
package us.pelvarex.android.calling;

public class DataBindingTriggerClass {
}
