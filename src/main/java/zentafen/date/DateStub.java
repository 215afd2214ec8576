/*
 * Declares an empty public class with no fields or methods.
 */
package zentafen.date;

public class DateStub {
}
