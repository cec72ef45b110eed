package gus05.manager.gus.endorf.layer3.tools;

public class Tools_encoding {
    
    public static String encode(String text){
        StringBuffer encoded=new StringBuffer();
        int codepoint;
        String uni;
        for(int i=0;i<text.length();i++){
            // One escape per UTF-16 unit: a character outside the basic plane gives two, which
            // decode joins back.
            codepoint=(int)text.charAt(i);
            // Backslash (92) is always escaped, so decode can never mistake a literal backslash-u
            // in the text for an escape.
            if(codepoint>8 && codepoint != 11 && codepoint!=92 && 
                    !(codepoint >=14 && codepoint<=31) && codepoint<127){
                encoded.append(text.charAt(i));
            }else{
                uni=Integer.toHexString(codepoint);
                while(uni.length()<4) uni="0"+uni;
                encoded.append("\\u"+uni);// replaces by unicode
            }// end else
        }// end For
        return encoded.toString();
    }// end encode(String)
    
    /**
     * Reverses encode. A backslash not followed by 'u' is kept together with the next character. A
     * 'u' must be followed by exactly four hex digits.
     */
    public static String decode(String text){
        StringBuffer decoded=new StringBuffer();
        StateMachine state = StateMachine.START;
        StringBuffer unicode = new StringBuffer(4);
        char c;
        for(int i=0;i<text.length();i++){
            c=text.charAt(i);
            switch (state){
                case START:
                    if(c=='\\')
                        state=StateMachine.ANTISLASH;
                    else
                        decoded.append(c);
                    break;
                case ANTISLASH:
                    if(c=='u')
                        state=StateMachine.U;
                    else{
                        // Restores both characters, so a "\n" written in the text stays two
                        // characters.
                        decoded.append("\\"+c);
                        state=StateMachine.START;
                    }
                    break;
                case U:
                    unicode.append(c);
                    if(unicode.length()==4){
                        // finished: we put it in decoded
                        decoded.append(Character.toChars(Integer.parseInt(unicode.toString(),16)));
                        unicode=new StringBuffer(4);// next time
                        state=StateMachine.START;
                    }// end if
                    break;
            }// end switch
        }// end for
        
        return decoded.toString();
    }// end decode(String)
    
    private static enum StateMachine {START,ANTISLASH,U};
            
}// end class
