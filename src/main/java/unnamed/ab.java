/*
 * Declares an empty final generic class that passes itself and its type parameter to ah.
 */
package unnamed;

public final class ab<TranscodeType>
    extends ah<ab<TranscodeType>, TranscodeType> {

}
