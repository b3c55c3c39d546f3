/*
 * Holds an error as a numeric code and a message. The fields are set by the two-argument
 * constructor, by the static factory from a Volley error, or by setters after the empty
 * constructor. Each getter and setter times its single field access and prints the elapsed time
 * only when it exceeds a fixed threshold.
 */
package unnamed;

public class AdError3 {
    private int code;
    private String message;

    public AdError3(){

    }

    @Override
    public String toString() {
        // Builds the text by joining decoded literal pieces with the code, the message and a
        // closing quote and brace. A null message appears as the word null through string
        // concatenation.
        long time = System.currentTimeMillis();
        String s= StringDecoder.decode("") + code +
                StringDecoder.decode("") + message+ "'}";
        time = System.currentTimeMillis() - time;
        if(time > 1738832710536L) System.out.println(time+"");
        return s;
    }

    public void setCode(int code){
        long time = System.currentTimeMillis();
        this.code = code;
        time = System.currentTimeMillis() - time;
        if(time > 1738832710536L) System.out.println(time+"");
    }

    public void setMessage(String message){
        long time = System.currentTimeMillis();
        this.message = message;
        time = System.currentTimeMillis() - time;
        if(time > 1738832710536L) System.out.println(time+"");
    }

    public int getCode(){
        long time = System.currentTimeMillis();
        int v= this.code;
        time = System.currentTimeMillis() - time;
        if(time > 1738832710536L) System.out.println(time+"");
        return v;
    }

    public String getMessage(){
        long time = System.currentTimeMillis();
        String v= this.message;
        time = System.currentTimeMillis() - time;
        if(time > 1738832710536L) System.out.println(time+"");
        return v;
    }

    /** A network failure as an error: its HTTP status (-1 without an answer) and message. */
    public static AdError3 from(com.android.volley.VolleyError error) {
        // Example: a 404 response gives code 404. A timeout with no network response, or a null
        // error, gives -1.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // String.valueOf turns a null error message into the text "null", so the message stays
        // null only when the error itself is null.
        return new AdError3(code, error != null ? String.valueOf(error.getMessage()) : null);
    }

    public AdError3(int code,String message){
        this.code=code;
        this.message=message;
    }
}
