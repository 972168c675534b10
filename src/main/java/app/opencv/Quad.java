/*
 * Holds exactly four doubles in an array that every constructor creates anew, so a Quad never
 * shares its array with the caller. clone, equals and hashCode all work on that array's contents.
 */
package app.opencv;

import java.util.Arrays;

import util001.framework.init.Constants;

public final class Quad
{
    public final double[] values; // size = 4, non-null object always


    public Quad( double value_0, double value_1, double value_2, double value_3 )
    {
        this.values = new double[]{ value_0, value_1, value_2, value_3 };
    }

    
    /**
     * For convert from [double]. Missing elements (or a null array) are treated as 0.0. Elements beyond the fourth are ignored.
     */
    public Quad( double[] array )
    {
        // A length-4 array is copied as is; any other length is padded with 0.0 or cut. For
        // example, {1, 2} becomes [1, 2, 0, 0] and {1, 2, 3, 4, 5} becomes [1, 2, 3, 4].
        if(( array != null )&&( array.length == 4 )){
            this.values = array.clone();
        } else {
            this.values = new double[]{
                ( array == null ) ? 0 : (( array.length > 0 ) ? array[ 0 ] : 0 ),
                ( array == null ) ? 0 : (( array.length > 1 ) ? array[ 1 ] : 0 ),
                ( array == null ) ? 0 : (( array.length > 2 ) ? array[ 2 ] : 0 ),
                ( array == null ) ? 0 : (( array.length > 3 ) ? array[ 3 ] : 0 )
            };
        }
    }

    
    // overrides java.lang.Object's methods
    // ------------------------------------------------------------------------

    /**
     * Copies all fields. This is a shallow copy except for [values].
     */
    @Override public final Object clone(){
        // Goes through the array constructor, whose length-4 branch copies values, so the clone
        // never aliases this array.
        return new Quad( this.values );
    }

    
    @Override
    public final boolean equals( Object obj )
    {
        if( this == obj ){
            return true;
        }
        if( obj instanceof Quad == false ){
            return false;
        }
        Quad obj_casted = (Quad)obj;
        if( Arrays.equals( this.values, obj_casted.values ) == false ){
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode(){
        // Arrays.hashCode works on element values, which matches equals comparing the four values
        // by Arrays.equals.
        return 31 + Arrays.hashCode( this.values );
    }
    

    @Override public final String toString(){
        return "[" + this.values[ 0 ] + ", " + this.values[ 1 ] + ", " + this.values[ 2 ] + ", " + this.values[ 3 ] + Constants.LIST_SUFFIX;
    }
    // ------------------------------------------------------------------------
}
