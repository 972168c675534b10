/*
 * Maps a numeric kind to an integer error code, or returns the stored code instead when the public
 * cache flag is set.
 */
package report;

public final class ErrorCode
{
    public final int kind;
    public int code;
    public boolean codeCached;


    public ErrorCode( int errorCodeKind )
    {
        this.kind = errorCodeKind;
        this.code = 0;
        this.codeCached = false;
    }

    
    public final int getCode()
    {
        if( this.codeCached == true ){
            return this.code;
        }

        // Kind 0 yields 13, and every other kind falls to the default constant. getCode itself
        // never writes code or codeCached.
        int return_code = 0;
        switch( this.kind )
        {
            default: {
                return_code = 1282369358;
                break;
            }
            
            case 0: {
                return_code = 13;
                break;
            }
        }
        
        return return_code;
    }
}
