/*
 * Models a rotated rectangle by its center, width, height and angle in degrees, and turns it into
 * four corner points. clone, equals and hashCode all work over these same five values, and clone
 * gives the copy its own position and size objects.
 */
package app.opencv;

public final class OrientedRect
{
    public DoublePoint position;
    public Size2 size;
    public double angle; // [degree]

    /**
     * Fills slots 0 to 3 of dst_corners, so the array needs at least four slots, and position and
     * size must be non-null. The slots are overwritten, never read.
     */
    public final void corners( DoublePoint[] dst_corners )
    {
        final DoublePoint position = this.position;
        final Size2 size = this.size;
        final double rad = this.angle * Math.PI / 180.0;
        // Halving here turns each product below into a half-extent, so each corner sits half the
        // width and half the height from the center along the rotated axes.
        final double halfcos = 0.5 * Math.cos( rad );
        final double halfsin = 0.5 * Math.sin( rad );
        final double h_sin = halfsin * size.height;
        final double h_cos = halfcos * size.height;
        final double w_sin = halfsin * size.width;
        final double w_cos = halfcos * size.width;

        // Worked case: angle 0, center (10,10), size 4x2 gives corner 0 at (8,11) and corner 1 at
        // (8,9).
        dst_corners[ 0 ] = new DoublePoint( position.x - h_sin - w_cos, position.y + h_cos - w_sin );
        dst_corners[ 1 ] = new DoublePoint( position.x + h_sin - w_cos, position.y - h_cos - w_sin );
        // Corners 2 and 3 mirror corners 0 and 1 through the center, giving (12,9) and (12,11) in
        // the same case, so the four points run around the outline in order.
        dst_corners[ 2 ] = new DoublePoint( position.x * 2.0 - dst_corners[ 0 ].x, position.y * 2.0 - dst_corners[ 0 ].y );
        dst_corners[ 3 ] = new DoublePoint( position.x * 2.0 - dst_corners[ 1 ].x, position.y * 2.0 - dst_corners[ 1 ].y );
        
        return;
    }


    // overrides java.lang.Object's methods
    // ------------------------------------------------------------------------

    /**
     * Copies all fields, with new position and size objects.
     */
    @Override public final Object clone(){
        final OrientedRect clone = new OrientedRect();
        clone.position = new DoublePoint( this.position.x, this.position.y );
        clone.size = new Size2( this.size.width, this.size.height );
        clone.angle = this.angle;
        return clone;
    }


    @Override
    public final boolean equals( Object obj )
    {
        if( this == obj ){
            return true;
        }
        if( obj instanceof OrientedRect == false ){
            return false;
        }
        OrientedRect obj_casted = (OrientedRect)obj;
        if( this.position.equals( obj_casted.position ) == false ){
            return false;
        }
        if( this.size.equals( obj_casted.size ) == false ){
            return false;
        }
        // Angles are compared exactly, so 90 and 450 degrees count as different rectangles even
        // though they describe the same rotation.
        if( this.angle != obj_casted.angle ){
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Each double's bits are folded to an int by XOR of their high and low halves, then mixed
        // in with the factor 31 in the order x, y, width, height, angle.
        long temp_position_x = Double.doubleToLongBits( this.position.x );
        result = prime * result + (int)( temp_position_x ^ (temp_position_x >>> 32) );
        long temp_position_y = Double.doubleToLongBits( this.position.y );
        result = prime * result + (int)( temp_position_y ^ (temp_position_y >>> 32) );
        long temp_size_width = Double.doubleToLongBits( this.size.width );
        result = prime * result + (int)( temp_size_width ^ (temp_size_width >>> 32) );
        long temp_size_height = Double.doubleToLongBits( this.size.height );
        result = prime * result + (int)( temp_size_height ^ (temp_size_height >>> 32) );
        long temp_angle = Double.doubleToLongBits( this.angle );
        result = prime * result + (int)( temp_angle ^ (temp_angle >>> 32) );
        return result;
    }

    
    @Override public final String toString(){
        return "{ " + this.position + " " + this.size + " * " + this.angle + " }";
    }
    // ------------------------------------------------------------------------
}
