/*
 * Process-wide holder for a state int and a count int, both starting at 0 and changed only through
 * their setters; the single instance is created on the first getInstance call.
 */
package unnamed;

public class ProgressState {
    private int mState = 0;
    private static ProgressState instance;
    private ProgressState(){

    }

    public static ProgressState getInstance(){
        if(instance == null){
            instance = new ProgressState();
        }
        return instance;
    }

    public void setState(int state){
        mState = state;
    }

    public int getState(){
        return mState;
    }

    private int mCount;
    public void setCount(int count) {
        mCount = count;
    }

    public int getCount(){
        return mCount;
    }
}
