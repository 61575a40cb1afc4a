/*
 * Gives access to swings through a local SwingDataSource and a remote SwingRepositoryImpl, with a
 * lazily created shared instance. Reads, saves and updates use the local source; observeSwings can
 * use either and sorts what it emits by time.
 */
package unnamed;

import com.ixbetia.baseapp.data.dbentity.Swing;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SwingRepository {
    private SwingSource localSource;
    private SwingSource remoteSource;
    private static volatile SwingRepository instance;

    /**
     * Double-checked locking on the volatile field creates one shared instance; the public
     * constructor still allows separate ones.
     */
    public static SwingRepository getInstance(){
        if (instance==null){
            synchronized (SwingRepository.class){
                if (instance==null){
                    instance = new SwingRepository();
                }
            }
        }
        return instance;
    }

    public SwingRepository() {
        localSource = new SwingDataSource();
        remoteSource = new SwingRepositoryImpl();
    }

    public Swing getSwing(Long id) {
        return localSource.getSwing(id);
    }

    public List<Swing> getSwings(Collection<Integer> loadVideoId) {
        return localSource.getSwings(loadVideoId);
    }

    public List<Swing> getSwingsBetween(int userId, int matchId, Collection<Integer> videoType, boolean preferLocalData) {
        return localSource.getSwingsBetween(userId,matchId,videoType);
    }

    public Observable<List<Swing>> observeSwings(int userId, boolean useDbLimit) {
        // The sort runs on each emitted list in place, so the source's own list object comes back
        // reordered.
        return (useDbLimit?localSource.observeSwings(userId):remoteSource.observeSwings(userId)).map(new Func1<List<Swing>, List<Swing>>() {
            @Override
            public List<Swing> call(List<Swing> swings) {
                return sortByHappenedTime(swings);
            }

            private List<Swing> sortByHappenedTime(List<Swing> swings) {
                //按时间从小到大排序，时间小的位置靠前
                Collections.sort(swings, new Comparator<Swing>() {
                    @Override
                    public int compare(Swing lhs, Swing rhs) {
                        // Compares by the sign of the difference, so times 300, 100, 200 come out
                        // as 100, 200, 300; equal times keep their order because Collections.sort
                        // is stable.
                        long result = lhs.getHappenedTime() - rhs.getHappenedTime();
                        return result>0?1:result<0?-1:0;
                    }
                });
                return swings;
            }
        });
    }

    /**
     * Saving goes to the local source only.
     */
    public Observable<Swing> saveSwing(Swing swing){
        return localSource.saveSwing(swing);
    }

    public void updateSwing(Swing swing) {
        localSource.updateSwing(swing);
    }

    public List<Swing> getSwingList(int userId){
        return localSource.getSwingList(userId);
    }
}
