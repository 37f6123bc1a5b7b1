/**
 * Converts a decimal string to an int or a float by scanning its characters by hand, and records
 * why a conversion failed in iErrorCode instead of throwing. Each public conversion resets the
 * result fields, sets the option fields for that call and runs convNumber, which writes fReturn or
 * iReturn together with the error code. getErrorCode, noError and wrongStr report only on the most
 * recent conversion.
 */
public class NumberValue
{
  DefineNumberValue  DefNum = new DefineNumberValue();
  /**
   * Options read by convNumber: bZero allows a zero result, bPositive rejects a leading minus,
   * bFloatError rejects a decimal point in integer mode, and bCut drops the fraction instead of
   * rounding it.
   */
  boolean  bZero = true;
  boolean  bPositive = false;
  boolean  bFloatError = false;
  boolean  bCut = true;
  int  iErrorCode = 0;

  String  instr;
  int  iReturn = 0;
  float  fReturn = (float)0.0 ;

  /**
   * Defaults accept zero and negative values.
   */
  public float floatValue( String input )
  {
    fReturn = 0;
    iReturn = 0;
    iErrorCode = 0;

    instr = input;
    bZero = true;
    bPositive = false;
    bFloatError = false;
    bCut = false;

    convNumber( true );

    return( fReturn );
  }

  public float floatValue( String input,
                           boolean zero,
                           boolean positive
                           )
  {
    iErrorCode = 0;
    fReturn = 0;
    iReturn = 0;

    instr = input;
    bZero = zero;
    bPositive = positive;
    bFloatError = false;
    bCut = false;

    convNumber( true );    // float型への数値変換を意味する

    return( fReturn );
  }

   public boolean boolValue( String input )
   {
     int value;
     boolean bRtc = true;
     // Unparseable input leaves the result at 0, so it reads as false just like "0"; "2" and "-1"
     // read as true.
     value = intValue( input );
     if( value == 0 )
       bRtc = false;
     else
       bRtc = true;
     return bRtc;
   }

  public int intValue( String input )
  {
    iErrorCode = 0;
    fReturn = 0;
    iReturn = 0;

    instr = input;
    bZero = true;
    bPositive = false;
    bFloatError = false;
    // Truncates by default, so "3.7" gives 3. With cut false, intValue instead gives 3 +
    // round(0.7) = 4.
    bCut = true;

    convNumber( false );

    return( iReturn );
  }

  public int intValue( String input,
                       boolean zero,
                       boolean positive,
                       boolean floaterror,
                       boolean cut
                       )
  {
    iErrorCode = 0;
    fReturn = 0;
    iReturn = 0;

    instr = input;
    bZero = zero;
    bPositive = positive;
    bFloatError = floaterror;
    bCut = cut;

    convNumber( false );

    return( iReturn );
  }

  public int getErrorCode( ) {
    return iErrorCode;
  }

  public boolean noError() {
    if( iErrorCode == 0 )
      return true;
    return false;
  }

  public boolean wrongStr() {
    if( iErrorCode == -201 )
      return true;
    return false;
  }

  // error codes: -200 negative, -201 wrong string, -202 decimal point, -203 zero
  private void convNumber( boolean bFloat )
  {
    int  iInt = 0;
    int  iTmp;
    char[]  cTmp = new char[1];
    boolean  bOk = false;
    boolean  bInt = false;
    boolean  bNegative = false;
    boolean  bEndInt = false;
    boolean  bPoint = false;
    double  fDec = (double)0.0;
    float  fTen = (float)0.1;
    int  iPos = 0;
    int  iLen = instr.length();
    boolean  bFirstZero = false;

    // An empty string fails at once with -201; a null input throws NullPointerException at
    // length() above.
    if( iLen <= 0 ) {
      iErrorCode = -201;
      return;
    }

   /* 最初のcharをチェック  */
    cTmp[0] = (char)instr.charAt( iPos );

   /* もし、最初の文字列がint型位置にあるいは、ポイントの位置にあれば、ＯＫとする */
    if( cTmp[0] >= (char)'0' && cTmp[0] <= (char)'9' ) {
      // Only a digit, a minus sign or, in float mode, a leading point may start the number. Any
      // other character leaves bOk false, so the loop is skipped and -201 is set at the end.
      bOk = true;
      bInt = true;
      iInt = cTmp[0] - (char)'0';
    } else if ( cTmp[0] == (char)'-' ) {
      bOk = true;
      bNegative = true;
    } else if( cTmp[0] == (char)'.' && bFloat == true ) {
      bOk = true;
      bPoint = true;
      iInt = 0;
      bEndInt = true;
    }

    iPos++;
    if( iPos < iLen ) {
      cTmp[0] = (char)instr.charAt( iPos );
      if( bFirstZero == true && cTmp[0] != (char)'.' ){
        bOk = false;
      }
    }

    // Digits before the point build iInt and digits after it add to fDec at falling weights, so
    // "12.25" gives iInt 12 and fDec 0.2 + 0.05. A second point or any other character stops the
    // loop with -201. In integer mode a point after the first character is still accepted here.
    while( bOk == true && iPos < iLen ) {
      cTmp[0] = (char)instr.charAt( iPos );
      if( cTmp[0] >= (char)'0' && cTmp[0] <= (char)'9' ) {    // int型
        iTmp = cTmp[0] - (char)'0';
        if( bEndInt == true ) {
          fDec += (double)( iTmp * fTen );
          fTen *= (float)0.1;
        } else {
          iInt = iInt * 10;
          iInt = iInt + iTmp;
        }
      } else if( cTmp[0] == (char)'.' && bPoint == false ) {    // ポイント
        bPoint = true;
        bEndInt = true;
      } else {
        bOk = false;
        iErrorCode = -201;
      }
      iPos++;
    }

    if( bOk == true) {
      // A lone "-" or "." has no digits, and this length check rejects it with -201.
      if( bInt==false && iLen==1 ) {
        iErrorCode = -201;
      } else if( bFloat == true ) {
        fReturn = (float)((double)iInt+fDec);
      } else {
        // The checks from here run in order and each one overwrites iErrorCode, so a later failure
        // replaces -202 with -200 or -203.
        if( bFloatError == true  &&  bPoint == true ) {
          bOk = false;
          iErrorCode = -202;
        }

        if( bCut == true ) {
          iReturn = (int)iInt;
        } else {
          iReturn = (int)iInt + (int)Math.round(fDec);
        }
      }

      // The sign is applied after conversion, so "-0.5" in float mode gives -0.5.
      if( bNegative == true ) {
        iReturn = -iReturn;
        fReturn = - fReturn;
      }

      if( bPositive == true  &&  bNegative == true ) {
        iErrorCode = -200;
      }

      // Compares after negation, so "-0" also counts as zero.
      if( ( ( bFloat == true && bZero == false && fReturn == (float)0.0 ) ||
            ( bFloat == false && bZero == false && iReturn == 0 ) ) ) {
        iErrorCode = -203;
      }

    } else {
      iErrorCode = -201;
    }
  }
}
