// Stand-in for Google Mobile Ads' InitializationStatus: the status handed to the initialisation listener (it carries nothing here).
package d4;

public final class a_2 {
}
