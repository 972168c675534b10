/*
 * Maps a numeric type to a report message string, or returns the stored message instead whenever
 * messageCached is already true. getMessage itself never sets that flag.
 */
package report;

import java.util.Locale;

public final class ErrorMessage
{
    public final int type;

    public String message;
    public boolean messageCached;


    public ErrorMessage( int errorMessageType )
    {
        this.type = errorMessageType;
        this.message = null;
        this.messageCached = false;
    }

    
    public final String getMessage()
    {
        if( this.messageCached == true ){
            return this.message;
        }

        // Type 0 and any unlisted type give "ErrorReport", and type 1 gives null, so callers must
        // handle a null result.
        String return_message = null;
        switch( this.type )
        {
            default: {
                return_message = "ErrorReport";
                break;
            }
            
            case 0: {
                return_message = "ErrorReport";
                break;
            }
            
            case 1: {
                return_message = null;
                break;
            }
            
            case 2: {
                // Only the default locale's language is checked, so both ja and ja_JP pick the
                // Japanese text, and any other language gets English.
                final boolean is_japanese = Locale.getDefault().getLanguage().equals( "ja" );
                return_message = ( is_japanese ) ? "アプリを停止しました。タップしてエラーレポートを表示します。" : "Application has stopped. Tap to view error report.";
                break;
            }
        }

        return return_message;
    }
}
