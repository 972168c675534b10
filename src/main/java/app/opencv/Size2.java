/*
 * Stores a width and height as doubles, with equality, hashing and copying based on those values.
 * The text form rounds both toward zero.
 */
package app.opencv;

public final class Size2
{
    public double width;
    public double height;


    public Size2(){}


    public Size2( double width, double height )
    {
        this.width = width;
        this.height = height;
    }


    // overrides java.lang.Object's methods
    // ------------------------------------------------------------------------

    /**
     * Copies all fields. This is a shallow copy.
     */
    @Override public final Object clone(){
        return new Size2( this.width, this.height );
    }


    @Override
    public final boolean equals( Object obj )
    {
        if( this == obj ){
            return true;
        }
        if( obj instanceof Size2 == false ){
            return false;
        }
        Size2 obj_casted = (Size2)obj;
        // Doubles are compared exactly, so a NaN field makes two distinct instances unequal.
        if( this.width != obj_casted.width ){
            return false;
        }
        if( this.height != obj_casted.height ){
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Height is mixed in first, then width, and each double is folded to an int by XOR of its
        // high and low 32 bits.
        long temp_height = Double.doubleToLongBits( this.height );
        result = prime * result + (int)( temp_height ^ (temp_height >>> 32) );
        long temp_width = Double.doubleToLongBits( this.width );
        result = prime * result + (int)( temp_width ^ (temp_width >>> 32) );
        return result;
    }

    
    @Override public final String toString(){
        // Casting truncates toward zero, so 3.7 by 2.2 prints as 3x2 and -1.5 by 0.9 prints as
        // -1x0.
        return (int)this.width + "x" + (int)this.height;
    }
    // ------------------------------------------------------------------------
}
