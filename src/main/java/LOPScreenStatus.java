/**
 * Holds one screen entry's id, number, color, frequency, angle and shape behind overloaded get/set
 * pairs, with clear() zeroing all six so an instance can be reused.
 */
class LOPScreenStatus {
    int   iId        = 0;

	int		iNo        = 0;
    int   iColor     = 0;

    float fFreq      = (float)0.0;
    float fAngle     = (float)0.0;
    int   iShape     = 0;

    public LOPScreenStatus(){
    }

    public void clear() {
    	iId        = 0;
    	iNo        = 0;
    	iColor     = 0;
		fFreq      = (float)0.0;
        fAngle     = (float)0.0;
        iShape     = 0;
	}

	// Returns 1 if any screen setting is set, otherwise 0.
	public int isNoData(){
		// Every field except iNo is checked, so an entry with only a number set still yields 0; a
		// float counts as set when it is non-zero, negative values included.
		if ( iId != 0   ) return( 1);
		if ( iColor != 0) return( 1);
		if ( fFreq  != 0) return( 1);
		if ( fAngle != 0) return( 1);
		if ( iShape != 0) return( 1);
		return( 0);
	}


    public int id(){  return(  iId);}
    public void id( int iSet){  iId = iSet;}


    public int no(){  return(  iNo);}
    public void no( int iSet){  iNo = iSet;}


    public int color(){  return(  iColor);}
    public void color( int iSet){  iColor = iSet;}

    public float freq(){  return(  fFreq);}
    public void freq( float fSet){  fFreq = fSet;}

    public float angle(){  return(  fAngle);}
    public void angle( float fSet){  fAngle = fSet;}

    public int shape(){  return(  iShape);}
    public void shape( int iSet){  iShape = iSet;}

}
