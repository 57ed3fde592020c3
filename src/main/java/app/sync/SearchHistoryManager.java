package app.sync;

import com.torvadex.mvp.model.entity.SearchHistory;

import java.util.Date;
import java.util.List;

public class SearchHistoryManager {

  private SearchHistoryManager() {}

  public static class Holder {
    public static SearchHistoryManager instance = new SearchHistoryManager();

    private Holder() {}
  }

  public static SearchHistoryManager getInstance() {
    return Holder.instance;
  }

  /**
   * Looks up rows matching both name and url. With no match it builds a new entry; otherwise it
   * takes the first match and sets a new date. Both paths pass the entry to insert, so whether a
   * match is replaced or duplicated depends on the DAO.
   */
  public void saveSearch(String name, String url) {
    List<SearchHistory> query = AppDataStore.getInstance().shelfDao.query(name, url);
    if (query == null || query.size() == 0) {
      SearchHistory searchHistory = new SearchHistory();
      searchHistory.setName(name);
      searchHistory.setUrl(url);
      searchHistory.setDate(new Date());
      AppDataStore.getInstance().shelfDao.insert(searchHistory);
    } else {
      SearchHistory searchHistory = query.get(0);
      searchHistory.setName(name);
      searchHistory.setUrl(url);
      searchHistory.setDate(new Date());
      AppDataStore.getInstance().shelfDao.insert(searchHistory);
    }
  }

  public void clearSearch() {
    AppDataStore.getInstance().shelfDao.deleteAll();
  }

  /**
   * Returns null instead of an empty list when loading throws, so callers must check for null.
   */
  public List<SearchHistory> getSearchHistory() {
    try {
      return AppDataStore.getInstance().shelfDao.loadAll();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
